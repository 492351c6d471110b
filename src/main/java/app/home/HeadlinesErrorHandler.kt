/*
 * Handles a failed headlines load. While the view model's dataCount is below 3, it launches
 * retryHeadLinesJob for the same page on the IO dispatcher. Otherwise it gives up and resets the
 * counter.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.NewsLiveData
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HeadlinesErrorHandler(
    private val viewModel: NewsViewModel,
    private val page: Int,
    private val liveData: NewsLiveData
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val success = if (viewModel.dataCount < 3) {
            viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines) { viewModel.retryHeadLinesJob(page) }
            true
        } else {
            false
        }

        if (!success) {
            // With the counter back at 0, the next failure starts retrying again.
            viewModel.dataCount = 0
            // On the first page, the no-network flags are set and cached headlines are loaded. On
            // later pages, headLinesEnabled is set to true and an empty list is posted.
            if (page == 1) {
                liveData.noNetWork = true
                liveData.notifyNoNetwork = true
                viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines) { viewModel.loadCacheHeadLinesJob(liveData) }
            } else {
                viewModel.headLinesEnabled = true
                liveData.news = ArrayList()
                viewModel.headLinesLiveData.postValue(liveData)
            }
        }
    }

}
