/*
 * Fills a fixed three-slot header with the top news from its FeedViewModel. setupViews first
 * subscribes to ForyouRefreshStartEvent, which clears topNews, then puts a loading placeholder on
 * the three icons. It then observes newsLiveData, whose values are pairs of request id and news
 * list. Only a pair whose id equals requestId is applied. Applying it posts ForyouTopNewsEmpty for
 * an empty list, caches the first three items, tags the slots with isVisibleToUser, hides unused
 * slots and binds each filled slot. Show events are tracked only while the root is fully on
 * screen.
 */
package app.cards

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.binding.ForyouTopNewsBinding
import app.city.ActionClickListener
import app.city.ItemActionClickListener
import app.news.adapter.MultiClickListener
import app.bus.EventBusHolder
import app.home.FeedViewModel
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.ForyouRefreshStartEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouTopNewsEmpty
import com.zaldatix.android.brivobex.model.MediaDetailModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import kotlinx.coroutines.Dispatchers

class ForyouTopNewsFragment : BaseFragment<ForyouTopNewsBinding>() {

    /**
     * Owned by this fragment; its newsLiveData is the only source of slot content here.
     */
    val viewModel = FeedViewModel()

    /**
     * Read on each accepted emission to set the item tags and to allow show tracking.
     */
    var isVisibleToUser: Boolean = false

    var onItemClick: ((View, Any, TrackingEvent) -> Unit)? = null

    /**
     * Holds at most three items from the last accepted emission.
     */
    val topNews = ArrayList<News>()

    /**
     * Emissions carrying a different id are ignored; starts at 0.
     */
    var requestId = 0L

    companion object {
        /** One page of the for-you header pager; the pager adapter then starts its load for model. */
        fun newInstance(model: MediaDetailModel) = ForyouTopNewsFragment()
    }

    override fun createBinding(): ForyouTopNewsBinding {
        return ForyouTopNewsBinding.inflate(layoutInflater, null, false)
    }

    override fun setupViews() {
        // Clearing on refresh start drops the cached items before the next result arrives.
        EventBusHolder.provider.get()?.observeEvent<ForyouRefreshStartEvent>(this@ForyouTopNewsFragment, ForyouRefreshStartEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            topNews.clear()
        }
        binding?.let {
            // Placeholder shown until the news images are loaded
            val drawable = PictureLoadingDrawable(it.ivIcon1.context)
            // One drawable instance is shared by all three image views.
            it.ivIcon1.setImageDrawable(drawable)
            it.ivIcon2.setImageDrawable(drawable)
            it.ivIcon3.setImageDrawable(drawable)
        }

        // Unchecked cast: a value that is not a Pair fails here with ClassCastException.
        viewModel.newsLiveData.observe(this, LiveDataObserverWrapper({ value -> (value as Pair<Long, List<News>>).let {
            val requestId = it.first
            // Stale results are dropped, e.g. with requestId 5 a pair (4, list) is skipped.
            if (requestId == this.requestId) {
                val news = it.second
                // The empty event is posted, but the loop below then binds nothing and the slots
                // keep their previous content and visibility.
                if (news.isEmpty()) {
                    EventBusHolder.provider.get()?.postEvent(false, ForyouTopNewsEmpty::class.java.name, ForyouTopNewsEmpty())
                }
                // A five-item response keeps items 0 to 2.
                val topNews = news.take(3)
                this.topNews.clear()
                this.topNews.addAll(topNews)
                binding?.apply {
                    if (isVisibleToUser) {
                        item1.tag = true
                        item2.tag = true
                        item3.tag = true
                    } else {
                        item1.tag = false
                        item2.tag = false
                        item3.tag = false
                    }

                    // Size 1 hides slots 2 and 3; size 2 hides slot 3. Three or more items leave
                    // visibility to the loop, which sets each filled slot VISIBLE.
                    if (news.size == 1) {
                        item2.visibility = View.GONE
                        item3.visibility = View.GONE
                    } else if (news.size == 2) {
                        item3.visibility = View.GONE
                    }

                    // Iterates the full list, not the capped copy; index 3 and later match no
                    // branch and fail the index check, so they are neither shown nor tracked.
                    news.forEachIndexed { index, news ->
                        if (isFullVisible(binding?.root) && index < 3 && isVisibleToUser) {
                            // Tracked only when the root is fully visible, the index is below 3
                            // and the user can see the fragment.
                            RecommendModuleActionEvent.onEvent("foryou", "top", "show", news)
                        }
                        when(index) {
                            0 -> {
                                item1.visibility = View.VISIBLE
                                tvTitle1.text = news.title
                                // Clears any background the title had before binding.
                                tvTitle1.setBackgroundResource(R.color.transparent)
                                tvMediaName1.text = news.mediaName
                                // The icon is hidden without a cover, and an image is loaded only
                                // when there is one.
                                ivIcon1.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    NewsUiUtils.bindNewsImage(ivIcon1, null, news, null)
                                }

                                // Each slot gets a different listener: slot 1
                                // ItemActionClickListener with 1, slot 2 MultiClickListener, slot
                                // 3 ActionClickListener with 3.
                                item1.setOnClickListener(ItemActionClickListener(this@ForyouTopNewsFragment, news, 1))
                            }
                            1 -> {
                                item2.visibility = View.VISIBLE
                                tvTitle2.text = news.title
                                tvTitle2.setBackgroundResource(R.color.transparent)
                                tvMediaName2.text = news.mediaName
                                ivIcon2.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    NewsUiUtils.bindNewsImage(ivIcon2, null, news, null)
                                }

                                item2.setOnClickListener(MultiClickListener(this@ForyouTopNewsFragment, news))
                            }
                            2 -> {
                                item3.visibility = View.VISIBLE
                                tvTitle3.text = news.title
                                tvTitle3.setBackgroundResource(R.color.transparent)
                                tvMediaName3.text = news.mediaName
                                ivIcon3.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    NewsUiUtils.bindNewsImage(ivIcon3, null, news, null)
                                }

                                item3.setOnClickListener(ActionClickListener(this@ForyouTopNewsFragment, news, 3))
                            }
                        }
                    }
                }
            }
        } }, 0))
    }

    override fun setupListeners() {
    }

    // True when the whole view is currently shown on screen
    private fun isFullVisible(view: View?): Boolean {
        if (view == null) {
            return false
        }
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        // Full visibility means the visible rect matches the view size; a 300x100 view whose
        // visible rect spans only 80 pixels vertically returns false.
        return view.width == rect.right - rect.left && view.height == rect.bottom - rect.top
    }
}
