/*
 * Shows one day's morning or evening listen-news list, with a header button that starts, pauses or
 * resumes playback through AudioService and a RecyclerView of numbered news rows. start() packs
 * the data id, the daytime in seconds and the type into the intent, and lazy properties read them
 * back. onViewsReady subscribes to bus events and launches ListenNewsLoadDataCoroutine, which
 * fills the list. Whether this screen owns the current playback is decided by comparing
 * AudioService's shared static playDaytime, playType and playList with this activity's daytime and
 * type. Starting a new list sets those fields before startService, so the service and
 * isPlayingCurrentList both see this list.
 */
package com.zaldatix.android.brivobex.ui.home.news

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayStatusEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import app.binding.ActivityListenNewsDetailBinding
import app.binding.ItemListenNewsDetailBinding
import app.binding.ToolbarVipBinding
import ui.dialog.NoAdDialog
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.subscribe
import kotlinx.coroutines.launch
import app.news.detail.NewsDetailNavigator
import app.repository.offline.NewsRepository
import app.cards.ListenNewsLoadDataCoroutine
import app.net.errors.UserSession
import app.util.BlockUserHelper
import app.util.DateHelper
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.showToast
import app.util.UpEventHelper
import app.ui.task.NoNetworkView

class ListenNewsDetailActivity : BaseActivity<ActivityListenNewsDetailBinding>() {

    /**
     * List handed to AudioService when the header starts a new playback; while it is null,
     * setPlayList is skipped and the service is started without a new list.
     */
    var playList: List<News>? = null

    /** Set when a load left the list empty; a network-available event then reloads it. */
    var hasPendingWork = false
    /**
     * Assigned only in the contentContainer getter; updateVipIcon does nothing while it is null.
     */
    private var topBarBinding: ToolbarVipBinding? = null


    companion object {
        private const val INTENT_KEY_DATA_ID = "INTENT_KEY_DATA_ID"
        private const val INTENT_KEY_DAYTIME = "INTENT_KEY_DAYTIME"
        private const val INTENT_KEY_TYPE = "INTENT_KEY_TYPE"
        const val KEY_IS_FROM_PUSH = "KEY_IS_FROM_PUSH" // 跳转参数：是否来自推送点击进入



        /**
         * The daytime is in seconds, since every reader multiplies it by 1000 before formatting;
         * KEY_IS_FROM_PUSH is always false on this path.
         */
        fun start(activity: Activity?, dataId: String, daytime: Long, type: Int) {
            val intent = Intent(activity, ListenNewsDetailActivity::class.java).apply {
                putExtra(INTENT_KEY_DATA_ID, dataId)
                putExtra(INTENT_KEY_DAYTIME, daytime)
                putExtra(INTENT_KEY_TYPE, type) //1=早,2=晚
                putExtra(KEY_IS_FROM_PUSH, false)
            }

            activity?.startActivity(intent)
        }


        /**
         * Runs in the activity's lifecycleScope, so the load is cancelled when the activity is
         * destroyed; both the retry button and the network-change handler reload through here.
         */
        fun refreshData(activity: ListenNewsDetailActivity) {
            activity.lifecycleScope.launch { ListenNewsLoadDataCoroutine(activity).run() }
        }
    }

    internal val TAG = "ListenNewsDetailTag"

    /**
     * Reports the list view with From set to Push or Other; a type other than 1 or 2 leaves the
     * layout's own title untouched.
     */
    override fun init() {
        UpEventHelper.reportEventWithValue(
            "ListenTopNews_List_Show",
            "From",
            if (isFromPush) "Push" else "Other"
        )


        daytime

        if (type == 1) {
            binding.tvTitle.setText(R.string.App_ListenMorning)
        } else if (type == 2) {
            binding.tvTitle.setText(R.string.App_ListenNight)
        }
    }
    internal val dataId by lazy {
        // Falls back to an empty string when the extra is missing.
        intent.getStringExtra(INTENT_KEY_DATA_ID) ?: ""
    }
    private val daytime by lazy {
        // Seconds; 0 when the extra is missing. For example, 1500 seconds becomes 1500000 ms where
        // it is formatted.
        intent.getLongExtra(INTENT_KEY_DAYTIME, 0L)
    }
    internal val type by lazy {
        intent.getIntExtra(INTENT_KEY_TYPE, 0)  // 1 早晨, 2 夜间
    }

    private val isFromPush by lazy {
        intent.getBooleanExtra(KEY_IS_FROM_PUSH, false)
    }

    /**
     * Built eagerly when the activity object is created, on the database opened from the
     * application context rather than from this activity.
     */
    internal val newsRepository = NewsRepository(
        NewsDb.getDatabase(NewsApplication.context)
    )


    /**
     * Lazy, so the view is only created and attached to binding.root on first access; binding must
     * already exist by then. Its retry action reruns the full load.
     */
    internal val popupWindow by lazy {
        NoNetworkView(this).apply {
            attachToParent(this@ListenNewsDetailActivity.binding.root)
            bindRetryAction { refreshData(this@ListenNewsDetailActivity) }
        }
    }

    /**
     * Each read inflates a fresh toolbar and replaces topBarBinding. The title is the weekday date
     * of daytime * 1000 ms. The VIP card sends VIP users to ProductionActivity and shows
     * NoAdDialog to everyone else.
     */
    override val contentContainer: ViewGroup?
        get() {
            topBarBinding = ToolbarVipBinding.inflate(layoutInflater)
            topBarBinding?.run {
                actionBack.setOnDebouncedClickListener {
                    finish()
                }

                tvTitle.text = DateHelper.formatWeekdayDate(
                    applicationContext,
                    daytime * 1000
                )
    
                updateVipIcon()
                cardVip.setOnDebouncedClickListener {
                    UpEventHelper.reportSimpleEvent("SubscribeIcon_ListenNewsList_Click")
                    if (UserSession.isVip()) {
                        ProductionActivity.start(this@ListenNewsDetailActivity, "ListenNewsList")
                    } else {
                        NoAdDialog.showFrom(supportFragmentManager, "ListenNewsList")
                    }

                }
            }
            return topBarBinding?.root
        }

    override fun createBinding(container: ViewGroup?): ActivityListenNewsDetailBinding {
        // attachToRoot is false, so the view is not added to the container here.
        return ActivityListenNewsDetailBinding.inflate(layoutInflater, container, false)
    }


    /**
     * The loading spinner is hidden only when this screen's list is the one playing; otherwise
     * just the header icon is reset to play and the spinner keeps whatever visibility it had.
     * notifyDataSetChanged rebinds every row so the playing animation follows the current item.
     */
    fun updatePlayState() {
        val isServiceRunning = AudioService.isServiceRunning
        val isListEmpty = AudioService.playList.isEmpty()
        val playDaytime = AudioService.playDaytime
        val playType = AudioService.playType
        val daytime = this.daytime
        val type = this.type

        if (isPlayingCurrentList()) {
            // 正在播放当前列表
            AudioService.isPlaying()
            binding.loading.visibility = View.GONE

            if (AudioService.isPlaying()) {
                binding.ivPlay.setImageResource(R.drawable.icon_suspend)
            } else {
                binding.ivPlay.setImageResource(R.drawable.icon_play)
            }

            binding.listListenNewsDetail.adapter?.notifyDataSetChanged()
        } else {
            // 没有播放或播放的不是当前列表，设置为播放图标
            binding.ivPlay.setImageResource(R.drawable.icon_play)
        }
    }

    private fun isPlayingCurrentList(): Boolean {
        // Days are compared as DateHelper.formatDmyDash strings, not as raw seconds, so two
        // timestamps that give the same string match even when their seconds differ. All four
        // conditions must hold.
        val sameDay = DateHelper.formatDmyDash(AudioService.playDaytime * 1000) == DateHelper.formatDmyDash(daytime * 1000)
        return AudioService.isServiceRunning &&
                sameDay &&
                AudioService.playType == type &&
                !AudioService.playList.isEmpty()
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun onViewsReady() {
        // All listeners are tied to this activity's lifecycle and fire only while it is at least
        // CREATED.
        EventBusHolder.get()?.subscribe<NetworkChangeEvent>(
            this@ListenNewsDetailActivity,
            minState = Lifecycle.State.CREATED
        ) {
            // The flag is cleared on any network event, even an unavailable one, so only the first
            // change after an empty load can trigger the reload.
            if (hasPendingWork) {
                hasPendingWork = false
                if (it.isAvailable) {
                    refreshData(this@ListenNewsDetailActivity)
                }
            }
        }

        EventBusHolder.get()?.subscribe<BlockMediaEvent>(
            this@ListenNewsDetailActivity,
            minState = Lifecycle.State.CREATED
        ) {
            // Rebinding the rows redraws the blocked overlay and the struck-through titles.
            binding.listListenNewsDetail.adapter?.notifyDataSetChanged()
        }

        EventBusHolder.get()?.subscribe<ListenNewsPlayStatusEvent>(
            this@ListenNewsDetailActivity,
            minState = Lifecycle.State.CREATED
        ) {
            updatePlayState()
            if (!isFinishing && !isDestroyed) {  //确保界面没有被销毁
                updatePlayState()
            }
        }

        // This subscription passes no minState and runs ListenNewsDetailSuspendTask instead of the
        // list load.
        EventBusHolder.get()?.subscribe<RefreshPowerEvent>(this) {
            lifecycleScope.launch { ListenNewsDetailSuspendTask(this@ListenNewsDetailActivity).run() }
        }


        // Pause and resume apply only to this list; in every other case a tap starts this list
        // from scratch.
        binding.rlTop.setOnDebouncedClickListener {
            if (isPlayingCurrentList()) {
                // 正在播放当前列表，根据当前状态切换播放/暂停
                if (AudioService.isPlaying()) {
                    // 当前正在播放，执行暂停
                    UpEventHelper.reportSimpleEvent("ListenTopNews_List_Pause_Click")
                    AudioService.pause()
                } else {
                    // 当前已暂停，执行播放
                    UpEventHelper.reportSimpleEvent("ListenTopNews_List_Play_Click")
                    AudioService.play(type)
                    // The spinner stays visible until a play-status event reaches updatePlayState
                    // while this list is playing.
                    binding.loading.visibility = View.VISIBLE
                }
            } else {
                // 当前没有播放或播放的不是当前列表，执行播放操作
                (binding.listListenNewsDetail.adapter as? PlayListAdapter)?.let { adapter ->
                    showToast(getString(R.string.App_ListenLoading))
                    binding.loading.visibility = View.VISIBLE
                    // These fields must be set before startService so the service plays this day
                    // and type and isPlayingCurrentList recognises it.
                    AudioService.playDaytime = daytime
                    AudioService.playType = type
                    playList?.let { AudioService.setPlayList(it) }
                    val intent = Intent(this, AudioService::class.java)
                    startService(intent)
                }
            }
        }

        // Initial load; rows appear only after this coroutine sets the adapter.
        lifecycleScope.launch { ListenNewsLoadDataCoroutine(this@ListenNewsDetailActivity).run() } //开始刷新
    }


    // 将字符串转换为带删除线的SpannableString
    private fun String.toStrikeThroughSpannable(): SpannableString {
        // A span from 0 to length with flags 0 strikes through the whole string.
        return SpannableString(this).apply {
            setSpan(StrikethroughSpan(), 0, length, 0)
        }
    }


    /**
     * The list is fixed at construction; a new data set needs a new adapter. Rows are recycled, so
     * every bind sets each property in both branches.
     */
    inner class PlayListAdapter(private val newsList: List<News>) :
        RecyclerView.Adapter<PlayListViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListViewHolder {
            val binding = ItemListenNewsDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PlayListViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PlayListViewHolder, position: Int) {
            val news = newsList[position]
            holder.bind(news)

            val b = holder.binding

            // Display numbers are one-based: position 0 shows 1.
            holder.binding.tvNum.text = "${position + 1}"

            // The row checks the raw daytime and newsId, not playType or the day string used by
            // isPlayingCurrentList.
            val isPlayingThisItem =
                AudioService.isPlaying() && AudioService.playDaytime == daytime && AudioService.playingNews?.newsId == news.newsId
            if (isPlayingThisItem) {
                holder.binding.tvNum.visibility = View.GONE
                holder.binding.playingLottie.visibility = View.VISIBLE
                holder.binding.playingLottie.playAnimation()
            } else {
                holder.binding.tvNum.visibility = View.VISIBLE
                holder.binding.playingLottie.visibility = View.GONE
                holder.binding.playingLottie.cancelAnimation()
            }

            // The first three rows get their own colours and every later row shares one colour, so
            // a list of 5 colours rows 4 and 5 alike.
            when (position) {
                0 -> holder.binding.tvNum.setTextColor(Color.parseColor("#F0483F")) // 第一名
                1 -> holder.binding.tvNum.setTextColor(Color.parseColor("#F47D49")) // 第二名
                2 -> holder.binding.tvNum.setTextColor(Color.parseColor("#FFC224")) // 第三名
                else -> holder.binding.tvNum.setTextColor(Color.parseColor("#00A7E6")) // 其他
            }

            // If the image load fails, the photo is filled with the morning_bg colour.
            NewsUiUtils.loadNewsImage(holder.binding.ivNewsPhoto, news, R.color.morning_bg) { _, _, _ ->
                b.ivNewsPhoto.setImageResource(R.color.morning_bg)
            }

            // Blocked rows show the overlay and a struck-through string resource in the title's
            // place instead of the news title.
            if (BlockUserHelper.instance.isNewsBlocked(news)) {
                b.apply {
                    background.visibility = View.VISIBLE

                    val originalString =getString(R.string.App_Comment_Hint)
                    val strikeThroughSpannable = originalString.toStrikeThroughSpannable()
                    tvTitle.text = strikeThroughSpannable
                    tvTitle.setTextColor(ContextCompat.getColor(this@ListenNewsDetailActivity, R.color.t4))
                }
            } else {
                b.apply {
                    background.visibility = View.GONE

                    tvTitle.text = news.title
                    tvTitle.setTextColor(ContextCompat.getColor(this@ListenNewsDetailActivity, R.color.t1))
                }
            }

        }

        override fun getItemCount(): Int = newsList.size
    }

    /**
     * The click listener is set once in init and reads news, so it always opens the item from the
     * latest bind.
     */
    inner class PlayListViewHolder(val binding: ItemListenNewsDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {


        private var news: News? = null

        init {
            binding.root.setOnDebouncedClickListener {
                news?.let {
                    // Clicks on blocked news are ignored.
                    if (!BlockUserHelper.instance.isNewsBlocked(it)) {
                        NewsDetailNavigator.openNewsDetail(
                            this@ListenNewsDetailActivity,
                            it,
                            eventType = "ListeningList",
                            paramBean = null
                        )
                    }
                }
            }
        }

        fun bind(news: News) {
            this.news = news

        }

    }

    /**
     * Reports the icon-shown event on every call. VIP users get the 28 dp animation and everyone
     * else the 34 dp one, and the Lottie's layout params are changed in place before the animation
     * starts.
     */
    fun updateVipIcon() {
        topBarBinding?.run {
            UpEventHelper.reportSimpleEvent("SubscribeIcon_ListenNewsList_Show")
            // 更新VIP图标
            val isVip = UserSession.isVip()
            if (isVip) {
                // 开通VIP
                vipLottie.layoutParams.apply {
                    width = NewsUiUtils.dpToPx(28).toInt()
                    height = NewsUiUtils.dpToPx(28).toInt()
                }
                vipLottie.setAnimation(R.raw.json_vip2)
            } else {
                // 未开通VIP
                vipLottie.layoutParams.apply {
                    width = NewsUiUtils.dpToPx(34).toInt()
                    height = NewsUiUtils.dpToPx(34).toInt()
                }
                vipLottie.setAnimation(R.raw.json_vip_not_opened2)
            }
            vipLottie.playAnimation()
        }
    }

    /** Set when the no-network view sent the user to the wireless settings. */
    var openedWirelessSettings = false
}
