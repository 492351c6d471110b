/*
 * Renders a head-to-head card comparing one Democrat and one Republican candidate in a
 * RecyclerView row, with a name, avatar, vote counts, a progress bar and a follow button for each
 * side. bind copies the given candidates into the holder's own list, and the side-specific click
 * handlers and the follow-event observer later look up their candidate in that list by party flag
 * or id, so those handlers have nothing to act on until bind has run. A follow tap sends a follow
 * or unfollow request, flips the candidate's follow flag on success, updates the shared
 * ElectionViewModel copy and posts a CandidateFollowUpdateEvent of the kind the observer set up in
 * init listens for.
 */
package app.election.detail

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionCandidateBinding
import app.http.api.ApiClient
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.CandidateFollowUpdateEvent
import com.zaldatix.android.brivobex.model.election.ElectionCandidateH2h
import com.zaldatix.android.brivobex.ui.election.ElectionActivity
import com.zaldatix.android.brivobex.ui.election.ElectionCandidateActivity
import com.zaldatix.android.brivobex.ui.election.ElectionCandidateMoreActivity
import com.zaldatix.android.brivobex.ui.election.start
import com.zaldatix.android.brivobex.ui.election.ElectionViewModel
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElectionCandidateH2hHolder (
    private val binding: ElectionCandidateBinding,
    val onClickLister: (view: View, data: Any?, tracking: TrackingEvent) -> Unit,
    from: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the last bound candidates. find returns the element itself, so follow-state changes
     * made through a found candidate are seen by later lookups. If two candidates share a party
     * flag, every lookup uses only the first one.
     */
    private val candidates = ArrayList<ElectionCandidateH2h>()
    init {
        // Keep the follow buttons in sync with follow changes made on other screens
        (binding.root.context as? FragmentActivity)?.let { activity ->
            EventBusHolder.get()?.observeEvent(
                activity,
                CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: CandidateFollowUpdateEvent ->
                val blueCandidate = ElectionViewModel.getCandidateById(event.id) ?: return@observeEvent
                // Events for ids that are not on this card, or that the view model does not know,
                // are ignored, so each holder only touches its own buttons.
                val candidate = candidates.find { it.id == event.id } ?: return@observeEvent
                candidate.isFollow = blueCandidate.isFollow
                // A candidate flagged as neither party is left unstyled, and Democrat is checked
                // first if both flags are set.
                when {
                    candidate.isDemocrat -> updateDemocratFollowButton(candidate)
                    candidate.isRePublic -> updateRepublicFollowButton(candidate)
                }
            }
        }
        // Opens the full candidate list. It needs no bound data, so it works even before bind.
        binding.btnMore.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Election_Candidates_MoreCandidates_Click")
            ElectionCandidateMoreActivity.start(binding.root.context)
        }
        binding.clDemocrat.setOnDebouncedClickListener {
            // Taps before bind, or on a card with no Democrat, do nothing because the lookup
            // fails.
            val candidate = candidates.find { it.isDemocrat } ?: return@setOnDebouncedClickListener
            (binding.root.context as? FragmentActivity)?.run {
                UpEventHelper.reportEvent("Election_Candidates_Who_Click", "from", "CandidatesH2h", "who", candidate.name)
                ElectionCandidateActivity.start(this, candidate.id)
            }
        }
        binding.clRepublic.setOnDebouncedClickListener {
            val candidate = candidates.find { it.isRePublic } ?: return@setOnDebouncedClickListener
            (binding.root.context as? FragmentActivity)?.run {
                UpEventHelper.reportEvent("Election_Candidates_Who_Click", "from", "CandidatesH2h", "who", candidate.name)
                ElectionCandidateActivity.start(this, candidate.id)
            }
        }

        // The request and the state change for this tap happen in onClickFollow.
        binding.btnDemocratFollow.setOnDebouncedClickListener {
            val candidate = candidates.find { it.isDemocrat } ?: return@setOnDebouncedClickListener
            onClickFollow(candidate)
        }
        binding.btnRepublicFollow.setOnDebouncedClickListener {
            val candidate = candidates.find { it.isRePublic } ?: return@setOnDebouncedClickListener
            onClickFollow(candidate)
        }
        // from is read only here during construction and is not kept. The show event fires once
        // per holder creation, not on each bind, so rebinding a recycled holder reports nothing.
        if (from) {
            UpEventHelper.reportEvent("Election_Candidates_Vote_Show", "From", "NewsDetail")
            binding.root.setOnDebouncedClickListener {
                (binding.root.context as? FragmentActivity)?.run {
                    ElectionActivity.startWithDefaults(this, ElectionActivity.Launcher.Source.NewsDetail)
                }
            }
        } else {
            UpEventHelper.reportEvent("Election_Candidates_Vote_Show", "From", "Election")
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(title: String, candidates: MutableList<ElectionCandidateH2h>) {
        // Copying the list, rather than keeping the caller's, means later edits to that list do
        // not change what the click handlers find.
        this.candidates.clear()
        this.candidates.addAll(candidates)
        binding.run {
            titleText.setText(title)
            // A side with no matching candidate keeps whatever views an earlier bind left on it.
            candidates.find { it.isDemocrat }?.run {
                democratNameText.text = name
                val placeholder = PictureLoadingDrawable(binding.root.context)
                ImageLoader.with(democratAvatar)
                    .load(headImage)
                    .placeholderWithoutRun(placeholder)
                    .errorWithoutRun(placeholder)
                    .into(democratAvatar)
                updateDemocratFollowButton(this)
                // run rebinds this to the nullable vote count, shadowing the candidate receiver
                // inside the block. A missing vote or count hides the label.
                vote?.votes.run {
                    if (this == null) {
                        tvDemocratVotes.isVisible = false
                    } else {
                        tvDemocratVotes.isVisible = true
                        tvDemocratVotes.text = this.toString()
                    }
                }
                // The percentage is truncated toward zero, so 48.7 shows as 48. When the vote or
                // the percentage is missing, the progress falls back to 100.
                democratProgress.progress =  vote?.votesPercentage?.toDouble()?.toInt() ?: 100
                val publicVotes = vote?.publicVotes
                val publicVotesPercentage = vote?.publicVotesPercentage
                // A count of zero is treated like a missing one and hides the label. For example,
                // 1200 with percentage text "35%" shows "1200 (35%)", and 1200 with empty
                // percentage text shows "1200".
                if (publicVotes != null && publicVotes != 0L) {
                    tvDemocratPublicVotes.isVisible = true
                    if (publicVotesPercentage.isNullOrEmpty()) {
                        tvDemocratPublicVotes.text = publicVotes.toString()
                    } else {
                        tvDemocratPublicVotes.text = "$publicVotes ($publicVotesPercentage)"
                    }
                } else {
                    tvDemocratPublicVotes.isVisible = false
                }
            }
            // Mirrors the Democrat block above for the Republican side, writing to the Republican
            // views.
            candidates.find { it.isRePublic }?.run {
                republicNameText.text = name
                val placeholder = PictureLoadingDrawable(binding.root.context)
                ImageLoader.with(democratAvatar)
                    .load(headImage)
                    .placeholderWithoutRun(placeholder)
                    .errorWithoutRun(placeholder)
                    .into(republicAvatar)
                updateRepublicFollowButton(this)
                vote?.votes.run {
                    if (this == null) {
                        tvRepublicVotes.isVisible = false
                    } else {
                        tvRepublicVotes.isVisible = true
                        tvRepublicVotes.text = "${this}"
                    }
                }
                republicProgress.progress =  vote?.votesPercentage?.toDouble()?.toInt() ?: 100
                val publicVotes = vote?.publicVotes
                val publicVotesPercentage = vote?.publicVotesPercentage
                if (publicVotes != null && publicVotes != 0L) {
                    tvRepublicPublicVotes.isVisible = true
                    if (publicVotesPercentage.isNullOrEmpty()) {
                        tvRepublicPublicVotes.text = publicVotes.toString()
                    } else {
                        tvRepublicPublicVotes.text = "$publicVotes ($publicVotesPercentage)"
                    }
                } else {
                    tvRepublicPublicVotes.isVisible = false
                }
            }
        }
    }

    /**
     * Reads isFollowed, which is a different field from the isFollow flag that onClickFollow and
     * the event observer write. True gives the followed label, the t3 stroke and text color and no
     * icon. False or null gives the follow label in the party color with an add icon.
     */
    private fun updateDemocratFollowButton(candidate: ElectionCandidateH2h) {
        binding.run {
            if (candidate.isFollowed == true) {
                btnDemocratFollow.text = binding.root.context.getString(R.string.App_Me_Followed_Media)
                btnDemocratFollow.setStrokeColorResource(R.color.t3)
                btnDemocratFollow.setTextColor(ContextCompat.getColor(binding.root.context, R.color.t3))
                btnDemocratFollow.icon = null
            } else {
                btnDemocratFollow.text = binding.root.context.getString(R.string.App_Common_Follow)
                btnDemocratFollow.strokeColor = ColorStateList.valueOf(Color.parseColor("#07408F"))
                btnDemocratFollow.setTextColor(Color.parseColor("#07408F"))
                btnDemocratFollow.setIconResource(R.drawable.icon_line_add)
            }
        }
    }

    /**
     * Same styling rules as updateDemocratFollowButton, using the Republican party color.
     */
    private fun updateRepublicFollowButton(candidate: ElectionCandidateH2h) {
        binding.run {
            if (candidate.isFollowed == true) {
                btnRepublicFollow.text = binding.root.context.getString(R.string.App_Me_Followed_Media)
                btnRepublicFollow.setStrokeColorResource(R.color.t3)
                btnRepublicFollow.setTextColor(ContextCompat.getColor(binding.root.context, R.color.t3))
                btnRepublicFollow.icon = null
            } else {
                btnRepublicFollow.text = binding.root.context.getString(R.string.App_Common_Follow)
                btnRepublicFollow.strokeColor = ColorStateList.valueOf(Color.parseColor("#CE0909"))
                btnRepublicFollow.setTextColor(Color.parseColor("#CE0909"))
                btnRepublicFollow.setIconResource(R.drawable.icon_line_add)
            }
        }
    }

    /**
     * Does nothing unless the row's context is a FragmentActivity. Its lifecycleScope cancels the
     * request if that activity is destroyed.
     */
    private fun onClickFollow(candidate: ElectionCandidateH2h) {
        val context = binding.root.context as? FragmentActivity ?: return
        context.lifecycleScope.launch(Dispatchers.IO) {
            // isFollow equal to 1 means the candidate is currently followed, so the tap unfollows.
            // Any other value, including 0, sends a follow request. Both requests send the
            // candidate id under people_id.
            val flow = if (candidate.isFollow == 1) {
                UpEventHelper.reportEvent("Election_UnFollow_Who_Click", "from", "CandidatesH2h", "who", candidate.name)
                ApiClient.requestFlow {
                    val map = HashMap<String, Any>()
                    map["people_id"] = candidate.id
                    unfollowCandidate(map)
                }
            } else {
                UpEventHelper.reportEvent("Election_Follow_Who_Click", "from", "CandidatesH2h", "who", candidate.name)
                ApiClient.requestFlow {
                    val map = HashMap<String, Any>()
                    map["people_id"] = candidate.id
                    followCandidate(map)
                }
            }
            // The flag is flipped only in onSuccess, so a failed request leaves the state
            // unchanged; for example, isFollow 1 becomes 0 after a successful unfollow. This
            // method does not restyle the button itself. It only posts the event below.
            ApiClient.collectFlow(flow, onSuccess = {
                candidate.isFollow = if (candidate.isFollow == 1) {
                    0
                } else {
                    1
                }
                // The stored candidate with this id takes the new follow state.
                ElectionViewModel.getCandidateById(candidate.id)?.let {
                    it.isFollow = candidate.isFollow
                    ElectionViewModel.updateFollow(it)
                }
                val event = CandidateFollowUpdateEvent(candidate.id, FollowSource.FromH2h)
                EventBusHolder.get()?.postEvent(false, CandidateFollowUpdateEvent::class.java.name, event)
            })
        }
    }
}
