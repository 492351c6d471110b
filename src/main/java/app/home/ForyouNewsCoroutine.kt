/*
 * Fetches one for-you news page through a NewsApiService receiver, using the view model's current
 * requestKey and sessionToken together with type.
 */
package app.home

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.ForyouNewsReq

/** [NewsViewModel.forYouNews] 中 ret 的请求体。 */
internal class ForyouNewsCoroutine(
    private val viewModel: NewsViewModel,
    private val type: Int,
) {
    suspend operator fun NewsApiService.invoke() =
        getForYouNewsPage(ForyouNewsReq(viewModel.requestKey, type, viewModel.sessionToken))
}
