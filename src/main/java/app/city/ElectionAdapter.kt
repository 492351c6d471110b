/*
 * Shows election candidates in a RecyclerView, one row per candidate with avatar, coloured border,
 * name and follow state. setCandidates replaces the whole list, and updateFollow refreshes a
 * single row by copying the follow flag from ElectionViewModel's candidate with the same id. Rows
 * are built by looking up each child view by hand. They are then bound with image loading, dimming
 * for candidates who are out, and debounced click handlers carrying the holder and candidate.
 * Every holder receives the same onClickListener and the FromSummary follow source.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionCandidateItemBinding
import app.election.detail.CandidateClickLambda
import app.election.detail.ElectionCandidateViewHolder
import app.election.detail.FollowClickLambda
import app.election.detail.FollowSource
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.setOnDebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.ui.election.ElectionViewModel

class ElectionAdapter(val onClickListener: (View, Any?, TrackingEvent?)->Unit):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Given to every view holder, so all follow actions from this list report the summary as their
     * source.
     */
    val from = FollowSource.FromSummary
    /**
     * Backing list for all rows; it is changed only through setCandidates and the isFollow update
     * in updateFollow.
     */
    val mCandidates = ArrayList<ElectionCandidate>()

    /**
     * If the view model has no candidate with this id, or no local entry matches, nothing changes
     * and no row is redrawn.
     */
    fun updateFollow(id: Int) {
        ElectionViewModel.getCandidateById(id)?.let { ne_candidate ->
            var position = 0
            mCandidates.forEach {
                if(it.id==id) {
                    it.isFollow = ne_candidate.isFollow
                    notifyItemChanged(position)
                    // A return inside the inline forEach lambda leaves updateFollow itself, so
                    // only the first entry with this id is updated.
                    return
                }
                position++
            }
        }
    }

    /**
     * The caller's list is copied into mCandidates, so later changes to that list don't show here;
     * the candidate objects themselves are shared.
     */
    fun setCandidates(candidates: List<ElectionCandidate>) {
        mCandidates.clear()
        mCandidates.addAll(candidates)
        // The whole list is redrawn because the old and new contents are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCandidates.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated without attaching, because RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_election_condidate, parent, false)
        var id = R.id.acton_follow
        // Each required child is found by id. If any is absent, missingView throws an NPE naming
        // the resource, so a layout mismatch fails when the row is created rather than later.
        val actonFollow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout? ?: missingView(view, id)
        id = R.id.avatar
        val avatar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ShapeableImageView? ?: missingView(view, id)
        id = R.id.boarder
        val boarder = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ShapeableImageView? ?: missingView(view, id)
        id = R.id.follow_flg
        val followFlg = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView? ?: missingView(view, id)
        id = R.id.follow_status
        val followStatus = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: missingView(view, id)
        id = R.id.name
        val name = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: missingView(view, id)
        // The root is cast to ConstraintLayout; a layout with a different root type throws
        // ClassCastException here.
        val binding = ElectionCandidateItemBinding(view as ConstraintLayout, actonFollow, avatar, boarder, followFlg, followStatus, name)
        return ElectionCandidateViewHolder(binding, onClickListener, from)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ElectionCandidateViewHolder.
        holder as ElectionCandidateViewHolder
        val candidate = mCandidates[position]
        holder.binding.name.text = candidate.name
        val context = holder.binding.root.context
        // A single drawable serves as both the loading placeholder and the error image.
        val exitPlaceholderDrawable = PictureLoadingDrawable(
            context = context
        )
        ImageLoader.with(holder.binding.avatar)
            .load(candidate.headImage)
            .placeholder(exitPlaceholderDrawable)
            .error(exitPlaceholderDrawable)
            .into(holder.binding.avatar)
        holder.binding.boarder.setStrokeColorResource(candidate.borderColor)
        // Candidates who are out are drawn at 30% opacity. The else branch restores full opacity,
        // because a recycled holder keeps the alpha from its previous candidate.
        if (candidate.isOut) {
            holder.binding.boarder.alpha = 0.3f
            holder.binding.avatar.alpha = 0.3f
        } else {
            holder.binding.boarder.alpha = 1f
            holder.binding.avatar.alpha = 1f
        }
        holder.bindFollowState(candidate)
        // Listeners are reattached on every bind, so a recycled row's clicks refer to the
        // candidate it now shows.
        holder.binding.root.setOnDebouncedClickListener(CandidateClickLambda(holder, candidate))
        holder.binding.actonFollow.setOnDebouncedClickListener(FollowClickLambda(holder, candidate))
    }
}

// Fails the same way view binding does when a required child view is absent from the layout
private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
