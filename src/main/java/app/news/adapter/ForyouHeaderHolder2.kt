package app.news.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.binding.HorizontalPagerBinding
import app.cards.ForyouFragment
import app.cards.ForyouTopNewsFragment
import com.zaldatix.android.brivobex.ui.home.news.ForyouTopTimeTrendsFragment
import app.city.ForYouTabAdapter
import app.selnetix.TrackingEvent
import app.ui.task.ItemSpaceDecoration
import app.util.BlockUserHelper
import app.util.CrashReporter
import app.util.dpToPx
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.adapter.holder.ForYouViewPager2Exception
import com.zaldatix.android.brivobex.model.MediaDetailModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.widget.scrollbar.CenterLayoutManager

class ForyouHeaderHolder2(
    val fm: Fragment,
    val binding: HorizontalPagerBinding,
    val onClickLister: (View, Any?, TrackingEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Creates one ForyouTopNewsFragment per model, in the same order as the tab list.
     */
    class ForYouPagerAdapter(
        val models: List<MediaDetailModel>,
        val header: ForyouHeaderHolder2,
        parent: Fragment
    ) :
        FragmentStateAdapter(parent.childFragmentManager, parent.lifecycle) {
        override fun createFragment(position: Int): Fragment {
            val model = models[position]
            if (model is MediaDetailModel.TimeTrendsItem) return ForyouTopTimeTrendsFragment()
            return ForyouTopNewsFragment.newInstance(model).apply {
                onItemClick = header.onClickLister
                requestId = System.currentTimeMillis()
                topNews.clear()
                // Only the top header item clears the stored top news id and starts visible. Media
                // items load that media's news and start hidden.
                if (model is MediaDetailModel.TopHeaderItem) {
                    RecommendModuleActionEvent.clearForyouTopNewsId()
                    viewModel.loadTopNews(position, requestId)
                    isVisibleToUser = true
                } else if (model is MediaDetailModel.MediaHeaderItem) {
                    viewModel.loadMediaNews(position, requestId, model)
                    isVisibleToUser = false
                }
            }
        }

        override fun getItemCount() = models.size

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // A failed page bind is recorded in Crashlytics and swallowed instead of crashing the
            // list.
            try {
                super.onBindViewHolder(holder, position, payloads)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(ForYouViewPager2Exception(ex.message ?: ""))
            }
        }
    }


    val suppressReport = false

    val itemSpacing: ItemSpaceDecoration = ItemSpaceDecoration(16.dpToPx().toInt())
    var pageChangeCallback: ForYouPageChangeListener = ForYouPageChangeListener(this)

    var forYouAdapter: ForYouTabAdapter? = null
    var headerPagerAdapter: ForYouPagerAdapter? = null

    fun bind(items: List<MediaDetailModel>?) {
        items?.size
        try {
            // TopHeaderItem is always kept and MediaHeaderItem only when its media is not blocked;
            // every other type is dropped. A null list filters to empty and returns early.
            val goodMedia = (items?.toMutableList() ?: emptyList()).filter {
                if (it is MediaDetailModel.TopHeaderItem) {
                    true
                } else if (it is MediaDetailModel.MediaHeaderItem) {
                    !BlockUserHelper.instance.isMediaBlocked(it.newsMedia.mediaId)
                } else if (it is MediaDetailModel.TimeTrendsItem) {
                    true
                } else {
                    false
                }
            }
            goodMedia.size
            if (goodMedia.isEmpty()) {
                return
            }
            // Nothing is rebuilt while the tabs are scrolling.
            if (ForyouFragment.tabState != ViewPager2.SCROLL_STATE_IDLE) {
                return
            }

            // Removing the decoration before adding it again keeps repeated binds from stacking
            // the spacing.
            binding.recyclerView.removeItemDecoration(itemSpacing)
            // The callback is detached and input disabled while adapters are swapped, then
            // restored once page 0 is set.
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
            binding.pager.isUserInputEnabled = false
            // The pager's first child is its internal RecyclerView; a failed cast is caught below.
            val childView = binding.pager.getChildAt(0) as RecyclerView

            binding.recyclerView.addItemDecoration(itemSpacing)
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.layoutManager = CenterLayoutManager(NewsApplication.appContext)
            // A tab tap jumps to its page without animation, but only when that page exists.
            val adapter = ForYouTabAdapter { _: View, _: Any, index: Int ->
                binding.pager.adapter?.let {
                    if (it.itemCount > index) {
                        binding.pager.setCurrentItem(index, false)
                    }
                }
                Unit
            }
            this.forYouAdapter = adapter
            binding.recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
            forYouAdapter?.let {
                it.tabList.clear()
                it.tabList.addAll(goodMedia)
                it.notifyDataSetChanged()
            }
            val forYouPagerAdapter = ForYouPagerAdapter(goodMedia, this, fm)
            headerPagerAdapter = forYouPagerAdapter
            // The 60dp right padding, with clipToPadding off, lets the next page show at the edge.
            childView.setPadding(0, 0, 60.dpToPx().toInt(), 0)
            childView.clipToPadding = false

            binding.pager.offscreenPageLimit = 1
            binding.pager.adapter = forYouPagerAdapter
            forYouPagerAdapter.notifyDataSetChanged()


            binding.pager.registerOnPageChangeCallback(pageChangeCallback)
            // Every rebuild starts on the first page.
            binding.pager.setCurrentItem(0, false)
            binding.pager.isUserInputEnabled = true

        } catch (e: Throwable) {
            e.toString()
            CrashReporter.instance.reportThrottled("ForyouHeaderHolder2", e)
        }
    }

    /**
     * Finds the current page's fragment by the tag the pager adapter gives it ("f" + item id).
     * Returns empty when that page is not attached or holds another fragment type.
     */
    fun getCurrentNews(): List<News> {
        val f = fm.childFragmentManager.findFragmentByTag("f${headerPagerAdapter?.getItemId(getCurrentIndex())}")
        return if (f is ForyouTopNewsFragment) {
            // toList returns a copy, so the caller's list does not change with topNews.
            f.topNews.toList() ?: emptyList()
        } else {
            emptyList()
        }
    }

    fun getCurrentIndex(): Int {
        return binding.pager.currentItem
    }
}
