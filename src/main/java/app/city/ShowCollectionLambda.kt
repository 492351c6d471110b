/*
 * Refreshes a news item's favourite flag from the server and redraws its collection control.
 * invoke must run inside a coroutine, and the request is built and collected through
 * RetryStateHolder.
 */
package app.city

import app.binding.CollectionViewHolder
import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.CommonNewsIdReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowCollectionLambda(
    private val news: News,
    private val adapter: VideoPagerAdapter,
    private val callback: CollectionViewHolder,
) {

    suspend operator fun invoke() {
        val flow = RetryStateHolder.instance.requestFlow {
            checkCollectionStatus(CommonNewsIdReq(news.newsId, news.objType))
        }
        RetryStateHolder.instance.collectFlow(flow) { result ->
            result ?: return@collectFlow
            // This line is reached only for a non-null result, and it updates the shared News
            // object before the rebind reads it.
            news.isCollection = result.isFavor
            // bindCollection runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                adapter.bindCollection(news, callback)
            }
        }
    }
}
