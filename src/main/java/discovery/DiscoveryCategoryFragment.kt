/*
 * Shows the media list for one top-level category inside the discovery screen. setupList reads the
 * category id from the fragment arguments and passes it to this fragment's own MediaViewModel, and
 * submitItems replaces the adapter contents with each new batch. Tapping a row opens the media
 * detail screen. The follow button goes through the activity-scoped FollowViewModel, and follow
 * changes broadcast on the event bus update the matching row in place.
 */
package discovery

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.home.FollowViewModel
import app.selnetix.BaseListFragment
import app.selnetix.PagedViewModel
import app.city.MediaAdapter
import app.util.dpToPx
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import decor.DividerDecoration
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers

class DiscoveryCategoryFragment : BaseListFragment<NewsMediaV2, RecyclerView.Adapter<RecyclerView.ViewHolder>, MediaViewModel>() {
    /**
     * Scoped to the activity, so every fragment in the same activity shares this follow state.
     */
    val viewModel3 by activityViewModels<FollowViewModel>()
    override fun setupList() {
        super.setupList()
        // Falls back to 0, the same value as DiscoveryFragment.DEFAULT_CATEGORY_ID, when no
        // argument was set.
        val categoryId = arguments?.getInt("arg_category") ?: 0
        val categoryViewModel = viewModel
        categoryViewModel?.topCategoryId = categoryId
    }

    override fun setupListeners() {
        super.setupListeners()
        // Events with from == 3 come from this fragment's own follow button, which passes 3 to
        // markTaldaVan, so they are skipped here.
        EventBusHolder.get()?.subscribe(this,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false) { e: FollowEvent ->
            if (e.from != 3) {
                (adapter as MediaAdapter?)?.let {
                    // Despite its name, this holds a media id, not a list position.
                    val index = e.mediaId
                    // Follow status is stored as 1 for followed and 0 for not followed.
                    val status = if (e.isFollow) 1 else 0
                    for (i in it.items.indices) {
                        if (it.items[i].mediaId == index) {
                            it.items[i].followStatus = status
                            it.notifyItemChanged(i)
                            // Only the first row with this media id is updated and redrawn.
                            break
                        }
                    }
                }
            }
        }

    }
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val itemDecoration = DividerDecoration(
            requireContext(), DividerItemDecoration.VERTICAL, ContextCompat.getColor(requireContext(), R.color.c3)
        )
        // Dividers start 16dp in from the left edge.
        itemDecoration.leftInset = dpToPx(16F).toInt()
        // No position is filtered out, so every row gets a divider.
        itemDecoration.positionFilter = object : DividerDecoration.PositionFilter {
            override fun accepts(position: Int) = true
        }
        return itemDecoration
    }


    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The first callback opens the detail screen for a NewsMediaV2 row. The second passes the
        // row's current followStatus and source tag 3 to markTaldaVan.
        return MediaAdapter({ _, bean ->
            if (bean is NewsMediaV2) {
                SelneTixActivity.start(requireActivity(), bean.mediaId, false)
            }
        }, { _, media, _ ->
            viewModel3.markTaldaVan(media, media.followStatus, 3)
        })
    }


    /**
     * Each call replaces the whole list and redraws everything. Nothing happens if the adapter is
     * not a MediaAdapter or is null.
     */
    override fun submitItems(models: List<NewsMediaV2>) {
        (adapter as MediaAdapter?)?.let {
            it.items.clear()
            it.items.addAll(models)
            it.notifyDataSetChanged()
        }
    }

    override fun getBackgroundColor(): Int {
        return R.color.c1
    }
    override fun createViewModel(): MediaViewModel {
        // Scoped to this fragment, so each category fragment has its own MediaViewModel.
        return ViewModelProvider(this).get(MediaViewModel::class.java)
    }
}
