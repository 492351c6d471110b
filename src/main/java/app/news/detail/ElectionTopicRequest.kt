/*
 * Runs the election-schedule news call against the given NewsApiService. It takes the request
 * token from the LoadParamBean and the topic id from the schedule currently selected in
 * ElectionScheduleDetailActivity.
 */
package app.news.detail

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.election.ElectionScheduleDetailActivity

internal class ElectionTopicRequest(
    val param: LoadParamBean,
    ) : (NewsApiService) -> Any? {
        override fun invoke(api: NewsApiService): Any? {

            val params = HashMap<String, Any?>()
            val schedule: ElectionSchedule? = ElectionScheduleDetailActivity.selectedSchedule
            // With no selected schedule the request carries only the token, without topic_id.
            if (schedule != null) {
                params.put("topic_id", schedule.specialId)
            }
            params.put("token", param.reqToken)
            return api.getElectionScheduleNews(params)
        }
    }
