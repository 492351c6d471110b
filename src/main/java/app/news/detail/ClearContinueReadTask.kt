/*
 * Clears the continue-reading record for one parameter through the view model's repository, as a
 * suspending call.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.ContinueNewsParameter

/**
 * 协程处理器 - 清除继续阅读记录任务
 */
class ClearContinueReadTask9(
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter
) {
    suspend fun run() {
        viewModel.repository.clearContinueRead(parameter)
    }
}
