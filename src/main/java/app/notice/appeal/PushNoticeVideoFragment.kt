/*
 * Shows a grid of the stored push videos, with a full-width notification hint item at the top
 * whenever notifications are disabled. setupViews builds the permission guide and the
 * click-routing adapter, then gives hint items a wider span. loadData reads and filters the
 * database on IO, then on Main fills the adapter and picks the empty, no-network or content view.
 * The hint is dropped through removeHintItems, either when the guide reports a grant or on resume
 * with notifications enabled.
 */
package app.notice.appeal

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavorVideoBinding
import app.binding.NewsNoticeItemBinding
import app.startup2.NetworkUtils
import app.selnetix.SelneTixFragment
import app.selnetix.SelneTixFragment.VideoListAdapter
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.news.holder.NoticeHolder
import app.notice.permission.FragmentResultLauncherProvider
import app.notice.permission.NoticePermissionGuide
import app.util.BlockUserHelper
import app.util.PermissionUtils
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.video.VideoPushNoticeDetailFragment

class PushNoticeVideoFragment : SelneTixFragment() {

    /**
     * Created in setupViews; until then the safe calls skip acceptNotice.
     */
    private var pageSwitcher: NoticePermissionGuide? = null
    /**
     * Opened lazily from the application context and shared by loadData, blockMessage and the
     * cleanPushVideoNews extension.
     */
    internal val newsDb: NewsDb by lazy { NewsDb.getInstance(NewsApplication.getAppContext()) }

    companion object {
        /** A stored video that went out as a push: what the video tab lists and its detail pager holds. */
        fun isPushVideo(news: News) = news.pushShown == 1 && news.objType == ObjTypeEnum.Video.type
    }

    override fun setupViews() {
        // The guide's result callback drops the hint only when permission was granted, and leaves
        // the list unchanged on denial.
        pageSwitcher = NoticePermissionGuide(
            requireContext(),
            childFragmentManager,
            { granted ->
                if (granted) removeHintItems()
            },
            "PageSwitch",
            FragmentResultLauncherProvider(this)
        )

        // CLICK_NEW opens the news detail only for News values, and CLICK_NOTICE_OPEN starts the
        // permission flow only while attached to an activity. Any other event does nothing.
        adapter = NoticeVideoAdapter { _, value, type ->
            if (type == TrackingEvent.CLICK_NEW) {
                if (value is News) {
                    val param = LoadParamBean("", 0, 0)
                    NewsDetailNavigator.openNewsDetail(requireActivity(), value, paramBean = param, eventType = "NoticePush_List", forceType = "foryou", preferenceId = 4)
                }
            } else if (type == TrackingEvent.CLICK_NOTICE_OPEN) {
                activity?.let {
                    pageSwitcher?.acceptNotice()
                }
            }
        }
        super.setupViews()
        binding?.itemList?.let {
            // The notification hint spans the whole row
            (it.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The hint gets span 3 and every other item 1; a position past the list end
                    // yields null from getOrNull, so it also gets 1.
                    return if (adapter.items.getOrNull(position) is NewsModel.HintNoticeItem) {
                        3
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The database query and the block filter run on IO; the adapter is only touched on
            // Main. The tab lists the push videos: the stored videos that went out as a push
            // (push_shown 1, the rows blockMessage deletes).
            val items: MutableList<NewsModel> = newsDb.newsDao().findAllNews().filter { isPushVideo(it) }.filterNot(BlockUserHelper::isNewsBlocked).map { news ->
                NewsModel.CommonNewsItem(news)
            }.toMutableList()

            val isEmpty = items.isEmpty()
            // A missing context counts as granted, so no hint is added for a detached fragment.
            val hasPermission = context?.let { PermissionUtils.isNotificationEnabled(it) } ?: true
            // Without notification permission a hint item is shown at the top
            if (!hasPermission) {
                // Inserted after isEmpty is taken, so a list holding only the hint still counts as
                // empty and gets the empty or no-network view.
                items.add(0, NewsModel.HintNoticeItem(""))
            }
            withContext(Dispatchers.Main) {
                adapter.setItems(items)
                val itemList = binding
                // Read before the reset below, so only a load started by pull-to-refresh scrolls
                // back to the top afterward.
                val flag = itemList?.refreshLayout?.isRefreshing ?: false
                itemList?.refreshLayout?.isRefreshing = false
                if (isEmpty) {
                    if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                        showNoNetworkView()
                    } else {
                        showEmptyView { val emptyView = this
                            emptyView.showEmpty(R.string.App_NoNewPush, R.drawable.no_video_red, 0)
                        }
                    }
                    // Without this, the empty view would hide the list and with it the permission
                    // hint, leaving no way to enable notifications.
                    if (!hasPermission) {
                        // The list is forced visible after the empty view is chosen.
                        binding?.itemList?.visibility = View.VISIBLE
                    }
                } else {
                    showContentView()
                    if (flag) {
                        // A failed scroll is printed and ignored, so the items already set stay
                        // shown.
                        try {
                            binding?.itemList?.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onRetry() {
        loadData()
    }

    override fun refresh() {
        loadData()
    }

    override fun resetState() {

    }

    /**
     * Opens the video detail screen by news id and names the fragment class the activity should
     * host for push videos.
     */
    override fun onNewsClick(news: News) {
        val context: Context = requireActivity()
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_detail_fragment", VideoPushNoticeDetailFragment::class.java.name)
        context.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        // Only an explicit false keeps the hint. Both true and a null context remove it.
        if (context?.let { PermissionUtils.isNotificationEnabled(it) } != false) {
            removeHintItems()
        }
    }

    fun removeHintItems() {
        // Skips entirely while the fragment is not added.
        if (!isAdded) {
            return
        }
        if (adapter.itemCount > 0) {
            val items = adapter.items
            // For example [hint, v1, v2] becomes [v1, v2]; sizes 3 and 2 differ, so the adapter is
            // reset. With no hint the sizes match and the adapter is left alone.
            val removedItems = items.toMutableList().filter { it !is NewsModel.HintNoticeItem }
            if (items.size != removedItems.size) {
                adapter.setItems(removedItems)
            }
        }
    }

    /**
     * Adds the hint row type to the base video adapter and passes the click lambda to the hint's
     * holder.
     */
    inner class NoticeVideoAdapter(val onClickLister: (View, Any, TrackingEvent) -> Unit) : VideoListAdapter() {
        /**
         * The layout id doubles as the view type, which onCreateViewHolder compares against to
         * pick the holder.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items.getOrNull(position)
            return if (item is NewsModel.HintNoticeItem) {
                R.layout.item_news_notice
            } else {
                R.layout.item_video
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Hint rows bind the permission switch and a fixed tip string. Every other row falls
            // back to the base video binding.
            if (holder is NoticeHolder) {
                holder.bindSwitch()
                holder.binding.descriptionText.text = holder.binding.rootLayout.context.getString(R.string.App_Notification_NewTip22)
            } else {
                super.onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == R.layout.item_news_notice) {
                NoticeHolder(NewsNoticeItemBinding.inflate(LayoutInflater.from(parent.context), parent), onClickLister)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /** The notice menu's block-message action for this tab: deletes the shown push videos and reloads. */
    suspend fun blockMessage() {
        // The reload runs after the deletion has completed, so the list reflects the cleared rows.
        newsDb.newsDao().clearAllPush()
        loadData()
    }
}
