/*
 * Shows three wrapping candidate lists, split by party flag, inside one RecyclerView row. On
 * creation it subscribes through the shared event bus to CandidateFollowUpdateEvent, so follow
 * changes made elsewhere refresh the matching candidate in each list adapter. bindCandidates sets
 * up each list on its first call and afterwards only swaps the data. The click callback passed in
 * goes to every adapter it creates.
 */
package app.election.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionCandidateGroupBinding
import app.city.ElectionAdapter
import app.bus.EventBusHolder
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaldatix.android.brivobex.core.eventbus.CandidateFollowUpdateEvent
import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import kotlinx.coroutines.Dispatchers

class ElectionCandidateGroupHolder(val binding: ElectionCandidateGroupBinding, val onClickLister: (View, Any?, TrackingEvent?) -> Unit) : RecyclerView.ViewHolder(binding.root) {


    init {
        val context = binding.root.context
        // Without a FragmentActivity context there is no subscription, so these lists receive no
        // follow updates.
        if(context is FragmentActivity) {
            EventBusHolder.instance.value?.observe(
                context, CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
            ) { event: CandidateFollowUpdateEvent ->
                if(event.from != FollowSource.FromSummary) {
                    (binding.republicanList.adapter as? ElectionAdapter)?.updateFollow(event.id)
                    (binding.democratList.adapter as? ElectionAdapter)?.updateFollow(event.id)
                    (binding.neutralList.adapter as? ElectionAdapter)?.updateFollow(event.id)
                }
            }
        }
    }
    fun bindCandidates(candidates: ArrayList<ElectionCandidate>) {
        val binding = binding

        // A non-null adapter means the list is already set up, so only the data is replaced.
        // Running the else branch again would add another SpaceItemDecoration and stack the
        // spacing.
        if (binding.republicanList.adapter != null) {
            (binding.republicanList.adapter as? ElectionAdapter)?.setCandidates(candidates.filterTo(ArrayList()) { it.isRePublic })
        } else {
            binding.republicanList.addItemDecoration(SpaceItemDecoration(NewsUiUtils.dpToPx(8).toInt()))
            // The third argument, 1, is the flex wrap mode, which lets candidate items flow onto
            // new rows.
            binding.republicanList.layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, 1)
            binding.republicanList.adapter = ElectionAdapter(onClickLister).apply {
                setCandidates(candidates.filterTo(ArrayList()) { it.isRePublic })
            }
        }

        if (binding.democratList.adapter != null) {
            (binding.democratList.adapter as? ElectionAdapter)?.setCandidates(candidates.filterTo(ArrayList()) { it.isDemocrat })
        } else {
            binding.democratList.addItemDecoration(SpaceItemDecoration(NewsUiUtils.dpToPx(8).toInt()))
            binding.democratList.layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, 1)
            binding.democratList.adapter = ElectionAdapter(onClickLister).apply {
                setCandidates(candidates.filterTo(ArrayList()) { it.isDemocrat })
            }
        }

        if (binding.neutralList.adapter != null) {
            (binding.neutralList.adapter as? ElectionAdapter)?.setCandidates(candidates.filterTo(ArrayList()) { it.isNeutral })
        } else {
            binding.neutralList.addItemDecoration(SpaceItemDecoration(NewsUiUtils.dpToPx(8).toInt()))
            binding.neutralList.layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, 1)
            binding.neutralList.adapter = ElectionAdapter(onClickLister).apply {
                setCandidates(candidates.filterTo(ArrayList()) { it.isNeutral })
            }
        }
    }
}
