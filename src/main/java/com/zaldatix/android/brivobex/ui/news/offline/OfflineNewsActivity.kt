/*
 * Shows the news saved for offline reading, with controls to start a download, delete saved news
 * and open offline settings. init builds the list adapter, which forwards clicks and image binding
 * to separate handler objects, and observes the view model's LiveData so each reload replaces the
 * list; onResume asks the view model to reload. onViewsReady wires the buttons and subscribes to
 * event-bus events. Hide and block events drop matching rows from the adapter's current list,
 * like, share and comment events update counts, and OfflineEvent drives the download progress
 * panel.
 */
package com.zaldatix.android.brivobex.ui.news.offline

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityOfflineNewsBinding
import app.city.NewsFeedAdapter
import app.selnetix.BaseActivity
import app.selnetix.SwitchClickListener
import app.ui.task.EmptyView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.OfflineEvent
import com.zaldatix.android.brivobex.model.NewsModel
import app.util.NewsCoroutines
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.NewsUiUtils.isRapidTap
import app.util.setOnDebouncedClickListener
import app.util.NewsUiUtils.showToastResource
import decor.DividerDecoration
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.offline.OfflineNewsDividerDecider
import app.offline.OfflineNewsImageLoader
import app.offline.OfflineNewsClickHandler
import app.offline.NewsLiveDataObserver
import app.offline.getOfflineNews
import app.offline.OfflineViewModel
import ui.dialog.CommonDialog

class OfflineNewsActivity : BaseActivity<ActivityOfflineNewsBinding>()  {

    /**
     * Nullable until init assigns it, so every bus handler reaches it through adapter?.apply and
     * does nothing while it is still null.
     */
    var adapter: NewsFeedAdapter? = null
    /**
     * Its newsLiveData is observed once in init and reloaded on every onResume.
     */
    val viewModel = OfflineViewModel()

    /**
     * Hidden through a safe call when a download starts, so a null value is tolerated.
     */
    var emptyView: EmptyView? = null
    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_News))
        // A missing extra becomes an empty string, so the show event always carries a From value.
        val from = intent?.getStringExtra("from") ?: ""
        UpEventHelper.reportEventWithValue("Sum_OffLineNews_Show", "From", from)
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_line_set)
        // Both lambdas pass the call on only when the second and third arguments are non-null,
        // building a new handler or loader object for each call.
        adapter = NewsFeedAdapter(this, { v, a, t -> if (a != null && t != null) OfflineNewsClickHandler(this)(v, a, t) }, { v, a, t -> if (a != null && t != null) OfflineNewsImageLoader(this)(v, a, t) }).also {
            it.adEnabled = true
        }
        binding.listOfflineNews.apply {
            // Without an item animator, rows removed or replaced by submitList redraw at once
            // instead of animating.
            itemAnimator = null
            adapter = this@OfflineNewsActivity.adapter
        }
        // The divider is 6 dp thick in colour c1_1, and OfflineNewsDividerDecider decides which
        // positions get it.
        binding.listOfflineNews.addItemDecoration(
            DividerDecoration(
                this,
                6.dpToPx().toInt(),
                ContextCompat.getColor(this, R.color.c1_1)
            ).apply {
                positionFilter = OfflineNewsDividerDecider(this@OfflineNewsActivity)
            })
        // The observer is tied to this activity's lifecycle, so list updates arrive only while it
        // is active.
        viewModel.newsLiveData.observe(this, NewsLiveDataObserver(this)::invoke)

        // If a download is already running, the progress panel is shown in place of the refresh
        // spinner.
        if (OfflineNewsService.downloadInProgress){
            binding.viewDownload.visibility = View.VISIBLE
            UpEventHelper.reportSimpleEvent("Sum_OffLineNews_LoadingDetail_Show")
        }else {
            startRefreshing()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on lifecycleScope, so the reload is cancelled if the activity is destroyed, and it
        // repeats on each return to this screen, for example from settings.
        lifecycleScope.launch { viewModel.getOfflineNews() }
    }

    fun startRefreshing() {
        val refresh = binding.swipeRefresh
        // The spinner is forced on while the swipe gesture is turned off, so the user cannot start
        // a pull-to-refresh. Nothing in this method turns the spinner off again.
        refresh.isRefreshing = true
        refresh.isEnabled = false
        refresh.setColorSchemeColors(ContextCompat.getColor(refresh.context, R.color.c5))
    }

    override fun onViewsReady() {
        val rightMenu = mToolbarBinding.actionRightMainMenu
        rightMenu.setOnDebouncedClickListener{
            UpEventHelper.reportSimpleEvent("Sum_OffLineNews_Setting_Click")
            startActivity(Intent(this@OfflineNewsActivity,OfflineSettingActivity::class.java))
        }
        val deleteBtn = binding.btnDel
        deleteBtn.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Sum_OffLineNews_Delete_Click")
            val dialog = CommonDialog()
            dialog.message = getString(R.string.App_OffLineNews_Check)
            // Confirming the dialog is handled by SwitchClickListener, built with this activity
            // and the value 2.
            dialog.confirmListener = SwitchClickListener(this@OfflineNewsActivity, 2)
            dialog.show(supportFragmentManager, "")

        }
        val downloadBtn = binding.btnDownload
        downloadBtn.setOnDebouncedClickListener {
            // isRapidTap is a second guard on top of the debounced listener, so fast repeated taps
            // do not start overlapping fetches.
            if (!isRapidTap()){
                UpEventHelper.reportSimpleEvent("Sum_OffLineNews_Download_Click")
                // Launched in NewsCoroutines.scope rather than lifecycleScope.
                NewsCoroutines.scope.launch {
                    fetchOfflineNews()
                }
            }
            
        }
        // Every subscription here uses State.CREATED and Dispatchers.Main.immediate, so the
        // handlers run on the main thread and can touch the adapter directly.
        EventBusHolder.instance.getBus()?.observe(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NoInterestedEvent ->
            val newList = mutableListOf<NewsModel>()
            adapter?.apply {
                // Rows of the three news types whose newsId equals the event's id map to null and
                // are dropped by filterNotNull, and other row types are kept. For example, [A(id
                // 1), B(id 2)] with event id 2 becomes [A].
                newList.addAll(currentList.map {
                    when (it) {
                        is NewsModel.CommonNewsItem -> {
                            if (it.news.newsId != event.newsId) {
                                it
                            } else null
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (it.news.newsId != event.newsId) {
                                it
                            } else null
                        }
                        is NewsModel.NorPostItem -> {
                            if (it.news.newsId != event.newsId) {
                                it
                            } else null
                        }
                        else -> it
                    }
                }.filterNotNull())
                // A new list is submitted, not the mutated current list, so the adapter's diffing
                // sees the change.
                submitList(newList)
            }
        }
        EventBusHolder.instance.getBus()?.observe(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockMediaEvent ->
            val newList = mutableListOf<NewsModel>()
            adapter?.apply {
                // Only CommonNewsItem rows are matched here, by mediaId, and every other row type
                // is kept.
                newList.addAll(currentList.map {
                    when (it) {
                        is NewsModel.CommonNewsItem -> {
                            if (it.news.mediaId != event.mediaId) {
                                it
                            } else null
                        }
                        else -> it
                    }
                }.filterNotNull())
                submitList(newList)
            }
        }

        EventBusHolder.instance.getBus()?.observe(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockUserEvent ->
            val newList = mutableListOf<NewsModel>()
            adapter?.apply {
                // An election row is matched by realElectionContent's userId and a post row by
                // userContentFromJson's userId. If that content is null the id is null, so the row
                // stays unless the event's userId is also null.
                newList.addAll(currentList.map {
                    when (it) {
                        is NewsModel.ElectionDiscussItem -> {
                            if (it.news.realElectionContent?.userId != event.userId) {
                                it
                            } else null
                        }
                        is NewsModel.NorPostItem -> {
                            if (it.news.userContentFromJson?.userId != event.userId) {
                                it
                            } else null
                        }
                        else -> it
                    }
                }.filterNotNull())
                submitList(newList)
            }
        }
        EventBusHolder.instance.getBus()?.observe(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LikeShareEvent ->
            lifecycleScope.launch {
                // Count updates for like, share and comment events run in lifecycleScope
                // coroutines, so they stop when the activity is destroyed.
                updateLikeShare(event)
            }
        }
        EventBusHolder.instance.getBus()?.observe(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            lifecycleScope.launch {
                updateAddComment(event)
            }
        }
        EventBusHolder.instance.getBus()?.observe(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            lifecycleScope.launch {
                // Deleting a comment is handled by a separate DelCommentCountUpdate object built
                // with this activity and the event.
                DelCommentCountUpdate(this@OfflineNewsActivity, event).run()
            }
        }
        EventBusHolder.instance.getBus()?.observe(
            this,
            OfflineEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: OfflineEvent ->
            when (event.state) {
                // The start of a download. The button switches to a cancel style and the progress
                // bar range is set from event.total.
                OfflineEvent.DOWNLOAD_STATE_START -> {
                    // The bar's max comes only from this start event, and later DOWN events move
                    // only its progress.
                    emptyView?.visibility = View.GONE
                    binding.btnDownload.setBackgroundResource(R.drawable.bg_radius4_c2)
                    binding.tvDownload.text = getString(R.string.App_OffLineNews_Cancel)
                    binding.ivDownload.visibility = View.GONE
                    binding.viewDownload.visibility = View.VISIBLE
                    binding.progressBar.max = event.total
                    binding.progressBar.progress = event.position
                    binding.tvPosition.text = event.position.toString()
                    binding.tvTotal.text = "/${event.total}"
                    UpEventHelper.reportSimpleEvent("Sum_OffLineNews_LoadingDetail_Show")

                }
                // An incremental update. Only the counters and the bar move, and the max stays as
                // set at the start.
                OfflineEvent.DOWNLOAD_STATE_DOWN -> {
                    binding.tvPosition.text = event.position.toString()
                    binding.tvTotal.text = "/${event.total}"
                    binding.progressBar.progress = event.position
                }
                // There was nothing to download. The panel and button are left as they were.
                OfflineEvent.DOWNLOAD_STATE_NO_DATA -> {
                    showToastResource(R.string.App_OffLineNews_NoNews)
                }
                else -> {
                    // Any state other than START, DOWN and NO_DATA reloads the saved news in
                    // NewsCoroutines.scope.
                    NewsCoroutines.scope.launch {
                        refreshOfflineNews()
                    }
                }
            }
        }

    }

    companion object Launcher{
        fun start(activity: Activity?, from: String) {
            // A null activity means nothing is started.
            activity ?: return
            val intent = Intent(activity, OfflineNewsActivity::class.java).apply {
                // Read back in init as the From value of the show event.
                putExtra("from", from)
            }
            activity?.startActivity(intent)
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityOfflineNewsBinding {
        // The layout is inflated without being attached to the parent.
        return ActivityOfflineNewsBinding.inflate(layoutInflater, parent, false)
    }
}
