/*
 * Toggles whether the user follows a candidate when the follow control is tapped. The request runs
 * in the activity's lifecycle scope on the IO dispatcher. It sends an unfollow when isFollow is 1
 * and a follow otherwise, both through RetryStateHolder with the candidate id. In the collect
 * callback it flips isFollow, pushes the candidate into ElectionViewModel, posts a
 * CandidateFollowUpdateEvent carrying the holder's source, and rebinds the tapped row on the main
 * thread.
 */
package app.election.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bus.EventBusHolder
import app.net.errors.RetryStateHolder
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.core.eventbus.CandidateFollowUpdateEvent
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowClickLambda(private val viewHolder: ElectionCandidateViewHolder, private val candidate: ElectionCandidate) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val context = viewHolder.binding.root.context
        if(context is FragmentActivity) {
            context.lifecycleScope.launch(Dispatchers.IO) {
                // Any value other than 1 counts as not followed. For example, isFollow 0 or 2
                // sends a follow request and is then set to 1.
                val flow = if(candidate.isFollow == 1) {
                    when(viewHolder.from) {
                        FollowSource.FromSummary ->
                            UpEventHelper.reportEvent(
                                "Election_UnFollow_Who_Click",
                                "from", "Candidates",
                                "who", candidate.name
                            )

                        else ->
                            Unit
                    }
                    // Both branches build the same single-entry map keyed people_id; only the
                    // request function called differs.
                    RetryStateHolder.instance.requestFlow {
                        val params = HashMap<String, Any>()
                        params["people_id"] = candidate.id
                        unFollowCandidate(params)
                    }
                } else {
                    when(viewHolder.from) {
                        FollowSource.FromSummary ->
                            UpEventHelper.reportEvent(
                                "Election_Follow_Who_Click",
                                "from", "Candidates",
                                "who", candidate.name
                            )

                        else ->
                            Unit
                    }
                    RetryStateHolder.instance.requestFlow {
                        val params = HashMap<String, Any>()
                        params["people_id"] = candidate.id
                        followCandidate(params)
                    }
                }.apply {
                    RetryStateHolder.instance.collectFlow(this) { _: Any? ->
                        // Request succeeded: flip the local follow state and notify other screens
                        candidate.isFollow = if(candidate.isFollow == 1) 0 else 1
                        candidate.apply { ElectionViewModel.updateFollow(this) }
                        // The event carries viewHolder.from so listeners can tell where the change
                        // came from; ElectionCandidateGroupHolder ignores events from
                        // FollowSource.FromSummary.
                        val event = CandidateFollowUpdateEvent(candidate.id, viewHolder.from)
                        EventBusHolder.instance.value?.postEvent(false, CandidateFollowUpdateEvent::class.java.name, event)
                        // Collection runs on IO, so the view update switches to Main, where
                        // Android requires view changes to happen.
                        withContext(Dispatchers.Main) {
                            viewHolder.bindFollowState(candidate)
                        }
                    }
                }
            }
        }
    }
}
