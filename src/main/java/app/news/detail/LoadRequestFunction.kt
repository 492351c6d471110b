/*
 * Calls the election-schedule news endpoint with only the request token, unlike
 * ElectionTopicRequest, which also sends topic_id.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.LoadParamBean

internal class LoadRequestFunction(
    private val param: LoadParamBean
) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        val params = HashMap<String, Any?>()
        params.put("token", param.reqToken)
        return api.getElectionScheduleNews(params)
    }
}
