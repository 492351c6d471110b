/*
 * Tracks which news rows a feed list shows while it scrolls, building on LoadMoreScrollListener.
 * Each scroll adds the ids of on-screen titles to a de-duplicated list, which reportShowTimes
 * turns into a count event. On the For You tab it also arms one-second timers for header, hot,
 * topic and feed rows through the shared companion handler, and cancels them when those rows
 * leave. When scrolling settles on a listed tab, every fully visible row posts an ExposureTask per
 * news item to the same main-thread handler, and video rows that are no longer fully visible
 * release their player.
 */
package app.city

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.DailyTrendsViewHolder
import app.news.adapter.LocalTopNewsHolder as LocalTopViewHolder
import app.news.adapter.NewsItemHolder
import app.news.adapter.NewsItemHolder2
import app.news.adapter.NewsItemViewHolder
import app.election.detail.PlaceholderViewHolder
import app.news.adapter.PostCardViewHolder
import app.news.adapter.ForyouTopHeaderHolder as TopHeaderViewHolder
import feed.TopicHolder
import app.cards.DailyTrendingViewHolder as TrendViewHolder
import app.city.VideoPagerAdapter.ExoPlayerViewHolder as VideoPlayerViewHolder
import app.editor.EditorChoiceNewsHolder
import app.newsfeed.viewholder.NewsCompactViewHolder
import app.newsfeed.viewholder.TopNewsViewHolder
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import kotlin.jvm.internal.Ref.ObjectRef

class NewsExposureTracker(fromTag: String, onLoadMore: () -> Unit, parent: View?) : LoadMoreScrollListener(fromTag, onLoadMore, parent) {
    /**
     * Whether the previous For You check saw at least one fully visible ordinary feed row; it lets
     * checkForYouVisibility act only on changes between scroll events.
     */
    var wasVisible:Boolean = false
    /**
     * Tabs whose idle scroll state triggers reportExposures; any other fromTag skips that step.
     */
    private val tabs = arrayListOf("foryouNews", "localNews", "preferenceNews", "topicNews", "headLinesNews", "HotNews")

    /**
     * Ids of titles seen at least partly on screen, each stored once thanks to the contains check;
     * the list only grows, so counts rely on shownCount.
     */
    private val exposedNewsIds = mutableListOf<Long>()
    /**
     * Size of exposedNewsIds at the last reportShowTimes call, so each report covers only ids
     * added since then.
     */
    var shownCount =0
    //更新曝光
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManger = recyclerView.layoutManager
        if (layoutManger is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManger.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManger.findLastVisibleItemPosition()

            // Both positions are -1 when nothing is laid out; the range is then -1..-1,
            // findViewByPosition returns null and the loop does nothing.
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val view = layoutManger.findViewByPosition(i)
                if (view != null) {

                    // A row may carry a large title, a small title, both or neither; a title
                    // counts only if its tag holds the news id as a Long.
                    var title = view.findViewById<TextView?>(R.id.news_title)
                    var title_small = view.findViewById<TextView?>(R.id.news_title_small)
                    if (title != null && title.tag is Long  ) {
                        var id:Long = (title.tag as Long)
                        // getGlobalVisibleRect is true when any part of the title is on screen, so
                        // a partly visible title already counts.
                        if (title.getGlobalVisibleRect(Rect())) {
                            if (!exposedNewsIds.contains(id)) {
                                exposedNewsIds.add(id)
                            }
                        }
                    }
                    if (title_small != null && title_small.tag is Long) {
                        var id:Long = title_small.tag as Long
                        if (title_small.getGlobalVisibleRect(Rect())) {
                            if (!exposedNewsIds.contains(id)) {
                                exposedNewsIds.add(id)
                            }
                        }
                    }

                }
            }
            // Runs on every scroll callback; the For You timers depend on schedule ignoring
            // repeats, so the delay is not restarted.
            checkForYouVisibility(recyclerView, firstVisibleItemPosition, lastVisibleItemPosition, layoutManger)
        }
    }

    /**
     * The companion is shared by every tracker instance, so pending timers are global: one tab's
     * cancel removes another tab's pending message of the same type.
     */
    companion object ExposureReporter {
        private const val TOP_NEWS_TYPE = 1
        private const val HOT_NEWS_TYPE = 2
        private const val FEED_NEWS_TYPE = 3
        private const val TOPIC_NEWS_TYPE = 4

        @SuppressLint("HandlerLeak")
        val handler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                        TOP_NEWS_TYPE -> UpEventHelper.reportEventWithValue("TopNews_Show","From","Foryou")
                }

            }
        }

        fun schedule(type: Int, page: Int, index: Int) {
            // A pending message of the same type blocks a new one, so the first page and index win
            // and the one-second wait runs from the first call; for example, a header scheduled at
            // 0 ms and seen again at 400 ms still fires at 1000 ms.
            if (!handler.hasMessages(type)) {
                val message = Message()
                message.what = type
                message.arg1 = page
                message.arg2 = index
                handler.sendMessageDelayed(message, 1000)
            }
        }

        fun cancel(type: Int) {
            if (handler.hasMessages(type)) {
                handler.removeMessages(type)
            }
        }

        fun scheduleDefault(type: Int) {
            schedule(type, 0, 0)
        }
    }

    fun reportShowTimes(from:String){
            // Reports only ids added since the last call: with 12 ids stored and shownCount 5,
            // times is 7 and shownCount becomes 12; a difference of zero sends nothing.
            val times = exposedNewsIds.size - shownCount
            if(times !=0 ) {
                UpEventHelper.reportEventWithValue("${from}_NewsTitle_ShowTimes", "Times", "${times}")
            }
            shownCount=exposedNewsIds.size
        // The literals 1 to 4 match the companion's type constants, so every pending timer is
        // dropped after a report.
        ExposureReporter.cancel(1)
        ExposureReporter.cancel(2)
        ExposureReporter.cancel(3)
        ExposureReporter.cancel(4)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Exposures are posted only once scrolling settles, and only for tabs in the tabs list.
        if (tabs.contains(fromTag) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            var layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                var lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                reportExposures(recyclerView, firstVisibleItem, lastVisibleItem, layoutManager)
            }

        }
    }



    fun checkForYouVisibility(recyclerView: RecyclerView, firstPosition: Int, lastPosition: Int, layoutManager: LinearLayoutManager) {
        // Only the For You tab uses the timed events; for any other tag this method does nothing.
        if (fromTag == "foryouNews") {
            var isVisible = false
            for (i in firstPosition..lastPosition) {
                val view = layoutManager.findViewByPosition(i)
                if(view != null) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null) {
                        //判断view是否完全显示
                        if (NewsUiUtils.isFullyVisible(view)) {
                            //显示为1
                            if (viewHolder is TopHeaderViewHolder) {
                                if (viewHolder.type == 0) {
                                    ExposureReporter.scheduleDefault(TOP_NEWS_TYPE)

                                }
                            }
                            //显示为2
                            else if (viewHolder is NewsItemHolder) {
                                ExposureReporter.scheduleDefault(HOT_NEWS_TYPE)
                            }
                            //显示为4
                            else if (viewHolder is TopicHolder) {
                                // Topic rows pass their sourceType and sourceId as the message
                                // arguments.
                                ExposureReporter.schedule(TOPIC_NEWS_TYPE,viewHolder.sourceType,viewHolder.sourceId )
                            }
                            else {
                                // Any other fully visible row marks ordinary feed content as
                                // shown.
                                isVisible = true
                            }
                        }
                        else {
                            //不可见
                            if (!view.getGlobalVisibleRect(Rect())) {
                                if (viewHolder is TopHeaderViewHolder) {
                                    if (viewHolder.type == 0) {
                                        ExposureReporter.cancel(TOP_NEWS_TYPE)
                                    }
                                } else if (viewHolder is NewsItemHolder) {
                                    ExposureReporter.cancel(HOT_NEWS_TYPE)
                                }
                            }
                        }
                    }
                }
            }

            // Acts on edges only: a change from false to true schedules the feed timer and a
            // change from true to false cancels it, so a steady state neither re-arms nor clears
            // it.
            if (!wasVisible && isVisible) {
                //显示为3
                ExposureReporter.scheduleDefault(FEED_NEWS_TYPE)
            } else if(wasVisible && !isVisible) {
                //不显示为3
                ExposureReporter.cancel(FEED_NEWS_TYPE)
            }
            wasVisible = isVisible
        }
    }


    fun reportExposures(
        recyclerView: RecyclerView,
        firstPosition: Int,
        lastPosition: Int,
        layoutManager: LinearLayoutManager
    ) {
        // Unlike onScrolled, nothing here is de-duplicated: each settle posts again for every
        // fully visible row.
        for (i in firstPosition..lastPosition) {
            val view = layoutManager.findViewByPosition(i)
            if (view != null) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                if (viewHolder != null) {
                    if (NewsUiUtils.isFullyVisible(view)) {
                        // from starts as feed and is replaced per holder type below; the ObjectRef
                        // itself, not just its string, is passed to each ExposureTask.
                        val from = ObjectRef<String>()
                        var news: List<News?> = emptyList()
                        from.element = "feed"
                        when (viewHolder) {
                            is TopHeaderViewHolder -> {
                                from.element = "top"
                                // Only type 0 headers report their top news; other header types
                                // yield no posts.
                                news = if (viewHolder.type == 0) viewHolder.topNews else emptyList()
                            }

                            is TrendViewHolder -> {
                                from.element = "google_trend"
                                news = viewHolder.items
                            }

                            is DailyTrendsViewHolder -> {
                                from.element = "google_trend"
                                // Keeps only the elements that are News and drops any other item
                                // kinds.
                                news = viewHolder.items.filterIsInstance<News>()
                            }

                            is NewsItemHolder -> {
                                from.element = "hot_comment"
                                news = listOf(viewHolder.news)
                            }

                            is EditorChoiceNewsHolder -> {
                                from.element = "feed_edited"
                                news = listOf(viewHolder.news)
                            }

                            is NewsItemViewHolder -> {
                                news = listOf(viewHolder.news)
                            }

                            is PlaceholderViewHolder -> {
                                // A placeholder row gives one null entry, which the loop below
                                // skips, so it posts nothing.
                                news = listOf(null )
                            }

                            is NewsItemHolder2 -> {
                                news = listOf(viewHolder.news)
                            }

                            is PostCardViewHolder -> {
                                news = listOf(viewHolder.news)
                            }

                            is LocalTopViewHolder -> {
                                from.element = "LocalTop"
                                // The !! requires this holder's news list to be set; a null list
                                // throws here.
                                news = viewHolder.news!!
                            }

                            is TopNewsViewHolder -> {
                                from.element = "top"
                                news = listOf(viewHolder.news)
                            }


                            is NewsCompactViewHolder -> {
                                from.element = "top"
                                news = listOf(viewHolder.news)
                            }

                            is VideoPlayerViewHolder -> {
                                // A fully visible video row keeps its player and posts no
                                // exposure, since its list stays empty.
                            }
                        }
                        // Null entries are skipped; each remaining item posts one ExposureTask to
                        // the main-thread handler with the final from value and the argument 1.
                        for (news in news) {
                            if (news != null) {
                                handler.post(ExposureTask(this, from, news, 1))
                            }
                        }
                    } else {
                        //不可见
                        // A video row no longer fully on screen releases its player.
                        if (viewHolder is VideoPlayerViewHolder) {
                            viewHolder.release()
                        }
                    }


                }
            }

        }
    }
}
