/*
 * Invoking this with a NewsApiService fills a map of query values and calls
 * getElectionScheduleNews with it.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.election.ElectionCandidateActivity

class ElectionCandidateRequest(private val loadParamBeanRecommend: LoadParamBean) : (NewsApiService) -> Any?{
    override fun invoke(service: NewsApiService): Any? = with(service) {
        hashMapOf<String, Any?>().run {
            // people_id is added only when candidateId is non-null.
            ElectionCandidateActivity.candidateId?.let { put("people_id", it.toInt()) }
            put("token", loadParamBeanRecommend.reqToken)
            getElectionScheduleNews(this)
        }
    }
}
