package app.news.detail

import app.net.errors.NewsApiService
import com.mbridge.msdk.video.bt.util.d_2
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import kotlin.jvm.internal.Lambda

internal class LoadRequestFunction(
    private val param: LoadParamBean
) : Lambda(1), Function1<NewsApiService, Any?> {
    /**
     * Unlike ElectionTopicRequest, this never sends topic_id, so the request is not limited to a
     * selected schedule.
     */
    override fun invoke(api: NewsApiService): Any? {
        val params = d_2.a(api, "\$this\$requestFlow")
        params.put("token", param.reqToken)
        return api.getElectionScheduleNews(params)
    }
}
