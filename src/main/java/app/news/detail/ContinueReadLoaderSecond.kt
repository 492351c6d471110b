/*
 * On a successful collect, the page goes to saveContinueRecords together with the original news
 * and parameter. The bean's paging fields are then advanced, so a later request reads the new
 * token and the hasNext flag.
 */
package app.news.detail

import android.text.TextUtils
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class ContinueReadLoaderSecond(
    private val flow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel, private val news: News,
    private val parameter: ContinueNewsParameter, private val bean: LoadParamBean
) {
    suspend fun load() {
        RetryStateHolder.instance.collectFlow(flow = flow, success = {
            viewModel.saveContinueRecords(news, it, parameter)
            if (TextUtils.isEmpty(it.token)) {
                // hasNext is cleared before reqToken is replaced, which stops further page loads
                // once the server returns no token.
                bean.hasNext = false
            }
            bean.reqToken = it.token
            bean.toString()
        })
    }
}
