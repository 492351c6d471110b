/*
 * Handles a tap on a candidate row: when the holder's context is a FragmentActivity, it launches a
 * coroutine in that activity's lifecycle scope, reports a click event only for holders whose
 * source is FollowSource.FromSummary, and then opens ElectionCandidateActivity with the
 * candidate's id.
 */
package app.election.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.ui.election.ElectionCandidateActivity
import kotlinx.coroutines.launch

class CandidateClickLambda(private val viewHolder: ElectionCandidateViewHolder, private val candidate: ElectionCandidate) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val context = viewHolder.binding.root.context
        // With any other context type the tap does nothing.
        if(context is FragmentActivity) {
            context.lifecycleScope.launch {
                when(viewHolder.from) {
                    FollowSource.FromSummary ->
                        UpEventHelper.reportEvent(
                            "Election_Candidates_Who_Click",
                            "from", "Candidates",
                            "who", candidate.name
                        )

                    else ->
                        Unit
                }
                ElectionCandidateActivity.start(context, candidate.id)
            }
        }
    }
}
