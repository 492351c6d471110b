package com.zaldatix.android.brivobex.ui.home.news

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityListenNewsBinding
import app.binding.ItemListenNewsBinding
import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.selnetix.BaseActivity
import app.util.DateHelper
import app.util.setOnDebouncedClickListener
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.ListenNewsInfo
import com.zaldatix.android.brivobex.service.AudioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The listening page: one row a day, each with its morning and evening briefing. A briefing plays
 * from its row or opens its list in ListenNewsDetailActivity.
 */
class ListenNewsActivity : BaseActivity<ActivityListenNewsBinding>() {

    companion object {
        private const val KEY_FROM = "KEY_LISTEN_NEWS_FROM"
        private const val KEY_FROM_SYS_PUSH = "KEY_LISTEN_NEWS_FROM_SYS_PUSH"

        fun start(context: Context?, from: String, fromSysPush: Boolean) {
            val intent = Intent(context, ListenNewsActivity::class.java)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_FROM_SYS_PUSH, fromSysPush)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context?.startActivity(intent)
        }
    }

    /** Saves the briefing news that DailyTopNewsLoader fetches before they are played. */
    val newsRepository = NewsRepository(NewsDb.getDatabase(NewsApplication.context))

    /** The news of the briefing handed to AudioService. */
    val listenNewsList = ArrayList<News>()

    /** Mirrors whether a briefing of this page is playing. */
    var isPlaying = false
        private set

    private val days = ArrayList<ListenNewsInfo>()
    private val adapter = ListenAdapter()

    override fun createBinding(parent: ViewGroup?): ActivityListenNewsBinding {
        return ActivityListenNewsBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        // The entry tip on the home toolbars is hidden for the rest of the day once this page
        // has been opened.
        try {
            MMKV.defaultMMKV().encode("KEY_LISTEN_NEWS_OPEN_TIME", DateHelper.formatDmyDash(System.currentTimeMillis()))
        } catch (e: Exception) {
            e.toString()
        }
        binding.tvTitle.setText(R.string.App_ListenNews)
        binding.listListenNews.layoutManager = LinearLayoutManager(this)
        binding.listListenNews.adapter = adapter
    }

    override fun onViewsReady() {
        binding.actionBack.setOnDebouncedClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener {
            lifecycleScope.launch { refreshNews() }
        }
        binding.refreshLayout.isRefreshing = true
        lifecycleScope.launch { refreshNews() }
    }

    override fun onResume() {
        super.onResume()
        if (AudioService.isPlaying()) {
            lifecycleScope.launch { ListenNewsRefreshContinuation(this@ListenNewsActivity)(this) }
        } else {
            ListenNewsResumeAction(this)()
        }
    }

    /**
     * Loads the list of days again. A failed request keeps the rows already shown.
     */
    suspend fun refreshNews() {
        val params = hashMapOf("token" to "")
        val result = withContext(Dispatchers.IO) {
            RetryStateHolder.instance.executeWithConfig { getDailyTopNewsForDay(params) }
        }
        val list = result.data?.data?.list
        if (result.exception == null && list != null) {
            days.clear()
            days.addAll(list)
            adapter.notifyDataSetChanged()
        }
        binding.refreshLayout.isRefreshing = false
    }

    fun setPlayingState(playing: Boolean) {
        isPlaying = playing
        adapter.notifyDataSetChanged()
    }

    inner class ListenItemHolder(val vb: ItemListenNewsBinding) : RecyclerView.ViewHolder(vb.root) {

        /** True when the briefing loaded in AudioService is this day's. */
        fun isPlayingItem(newsInfo: ListenNewsInfo): Boolean {
            return AudioService.lastChangeTime == newsInfo.dayTime && AudioService.getCurrentNews() != null
        }

        fun bind(newsInfo: ListenNewsInfo) {
            val activity = this@ListenNewsActivity
            vb.tvDate.text = DateHelper.formatWeekdayDate(activity, newsInfo.dayTime * 1000)
            val title = newsInfo.getNews()?.title ?: ""
            vb.tvBreakingTitle.text = title
            vb.tvHeadlineTitle.text = title
            val playingThis = isPlaying && isPlayingItem(newsInfo)
            val playingType = if (playingThis) AudioService.getListenType() else 0
            vb.ivPlayBreaking.setImageResource(
                if (playingType == 1) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
            vb.ivPlayHeadline.setImageResource(
                if (playingType == 2) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
            vb.loadingBreaking.visibility = View.GONE
            vb.loadingHeadline.visibility = View.GONE
            vb.ivPlayBreaking.setOnDebouncedClickListener(PlayFirstNewsClickListener(this, newsInfo, activity))
            vb.ivPlayHeadline.setOnDebouncedClickListener(PlayHeadlineClickListener(this, newsInfo, activity))
            vb.llBreaking.setOnDebouncedClickListener(OpenFirstNewsDetailClickListener(activity, newsInfo))
            vb.llHeadline.setOnDebouncedClickListener(OpenSecondNewsDetailClickListener(activity, newsInfo))
        }
    }

    private inner class ListenAdapter : RecyclerView.Adapter<ListenItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListenItemHolder {
            return ListenItemHolder(ItemListenNewsBinding.inflate(layoutInflater, parent, false))
        }

        override fun getItemCount(): Int = days.size

        override fun onBindViewHolder(holder: ListenItemHolder, position: Int) {
            holder.bind(days[position])
        }
    }
}
