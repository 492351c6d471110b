/*
 * Holds one candidate item view, its click callback and the FollowSource that the click handlers
 * read to choose their analytics and event behavior; bindFollowState redraws the follow label from
 * the candidate's isFollowed flag.
 */
package app.election.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionCandidateItemBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.election.ElectionCandidate

class ElectionCandidateViewHolder(val binding: ElectionCandidateItemBinding, val onClickLister: (View, Any?, TrackingEvent?) -> Unit, val from: FollowSource) : RecyclerView.ViewHolder(binding.root) {

    /**
     * When followed, the follow flag is hidden and the followed text is shown in color i1_4;
     * otherwise the flag comes back and the follow text uses color c5.
     */
    fun bindFollowState(candidate: ElectionCandidate) {
        if(candidate.isFollowed) {
            binding.followFlg.visibility = View.GONE
            binding.followText.apply {
                text = binding.root.context.getString(R.string.App_Me_Followed_Media)
                setTextColor(binding.root.context.getColor(R.color.i1_4))
            }
        } else {
            binding.followFlg.visibility = View.VISIBLE
            binding.followText.apply {
                text = binding.root.context.getString(R.string.App_Common_Follow)
                setTextColor(binding.root.context.getColor(R.color.c5))
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
