/*
 * A suspend extension on CandidateDetailFragment. The follow-or-unfollow direction is chosen once
 * from isFollow before any request is made. RetryStateHolder builds the request flow, and
 * collectFlow drives it. The success block works out the new status by reading isFollow a second
 * time.
 */
package app.election.detail

import app.bus.EventBusHolder
import app.net.errors.RetryStateHolder
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.core.eventbus.CandidateFollowUpdateEvent
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 切换候选人的关注状态：上报打点、请求 follow/unfollow 接口，成功后翻转本地状态、
// 通知其他页面 (CandidateFollowUpdateEvent, FromSingleDetail)，并在主线程刷新视图。
internal suspend fun CandidateDetailFragment.toggleFollow(candidate: ElectionCandidate) {
    // isFollow == 1 → unfollow，否则 follow
    val flow = if (candidate.isFollow == 1) {
        UpEventHelper.reportEventVarargs(
            "Election_UnFollow_Who_Click",
            "from", "CandidatesDetails",
            "who", candidate.name
        )
        // Both branches send the same single-entry map keyed people_id; only the endpoint called
        // differs.
        RetryStateHolder.instance.requestFlow {
            val reqData = HashMap<String, String>().apply {
                put("people_id", candidate.id)
            }
            unfollowCandidate(reqData)
        }
    } else {
        UpEventHelper.reportEventVarargs(
            "Election_Follow_Who_Click",
            "from", "CandidatesDetails",
            "who", candidate.name
        )
        RetryStateHolder.instance.requestFlow {
            val reqData = HashMap<String, String>().apply {
                put("people_id", candidate.id)
            }
            followCandidate(reqData)
        }
    }

    // isFollow is read again here, so a value of 1 becomes 0, and 0 or any other value becomes 1.
    RetryStateHolder.instance.collectFlow(flow) {
        val newStatus = if (candidate.isFollow == 1) 0 else 1
        // The candidate is mutated in place, so updateFollow and updateView both see the new
        // status.
        candidate.isFollow = newStatus
        // 本地更新follow状态。
        ElectionViewModel.updateFollow(candidate)
        // Notify other pages.
        val event = CandidateFollowUpdateEvent(candidate.id, app.election.detail.FollowSource.FromSingleDetail)
        // The event carries only the candidate id and source tag, not the new status.
        EventBusHolder.provider.get()?.post(false, CandidateFollowUpdateEvent::class.java.name, event)
        // updateView always runs on Dispatchers.Main, whatever dispatcher runs this block.
        withContext(Dispatchers.Main) {
            // Update UI
            updateView(candidate)
        }
    }
}
