/*
 * When invoked with the API service, requests the newest news page using the loader's page and max
 * time, with fixed values 20 and 1 in between.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.NewestReq

class NewestRequestFlow(
    private val params: LoadParamBean
) : (NewsApiService) -> Any {
    override fun invoke(api: NewsApiService): Any {
        return api.getNewestNews(
            NewestReq(
                params.page,
                20,
                1,
                params.maxTime
            )
        )
    }
}
