package app.city

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import adhelper.AdViewDestroyable
import app.binding.AdVideoItemBinding
import app.binding.CollectionViewHolder
import app.binding.VideoPageBinding
import app.homevideo.PlayerStateFormatter
import app.homevideo.VideoTemplateLoader
import app.ui.task.FontSize
import app.util.TimeFormatter
import kotlinx.coroutines.Job
import mm.LoadListener
import org.json.JSONObject
import app.util.NewsCoroutines
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import kotlinx.coroutines.launch
import android.view.View
import app.homevideo.VideoItem
import app.homevideo.VideoListItem
import app.homevideo.VideoType
import app.lifecycle.ImageLoader
import com.zaldatix.android.brivobex.model.News

/**
 * The pages of the vertical video feed (BaseVideoFragment's ViewPager2): an ExoPlayer page for
 * direct videos, a web page for embedded ones (both on VideoPageBinding: title, like, comment and
 * share figures, seek bar), and an ad slot. Only the page named by
 * notifyPlayChanged plays; autoPlay set (the screen paused) keeps pages from starting.
 */
class VideoPagerAdapter(val items: MutableList<VideoListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_EXOPLAYER = 0
        private const val TYPE_WEBVIEW = 1
        private const val TYPE_AD = 2
        private const val PLAY_PAYLOAD = "play"

        /** Adds the news to the collection (cancel false) or takes it out (cancel true), on IO. */
        @JvmStatic
        fun sendNewsAction(adapter: VideoPagerAdapter, news: News, cancel: Boolean) {
            NewsCoroutines.ioScope.launch(NewsCoroutines.exceptionLogger) { adapter.favorNews(news, cancel) }
        }
    }

    /** The local news store; a removed favourite updates its stored row. */
    val newsDb: NewsDb by lazy { NewsDb.getDatabase(NewsApplication.get()) }

    /** Payload that rebinds only the like, share and comment figures of a page. */
    val actionMenuPayload = "action_menu"

    /** Payload that frees a page's player. */
    val releasePayload = "release"

    /** Payload that pauses a page's player. */
    val pausePayload = "pause"

    var selectedPosition = 0

    /** The news of the selected page; 0 before any page is selected. */
    var lastNewsId = 0L

    /** True while the screen is paused: pages that start playing are paused again. */
    var autoPlay = false

    fun getCurrentPosition(): Int = selectedPosition

    fun setItems(list: List<VideoListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** One comment more (added) or fewer on the page of the news. */
    fun updateCommentCount(newsId: Long, added: Boolean) {
        val position = items.indexOfFirst { (it as? VideoItem)?.news?.newsId == newsId }
        if (position < 0) return
        val news = (items[position] as VideoItem).news
        news.commentCount = if (added) news.commentCount + 1 else maxOf(0, news.commentCount - 1)
        notifyItemChanged(position, actionMenuPayload)
    }

    /** Plays the page at position; the holder pauses the others as it starts. */
    fun notifyPlayChanged(position: Int) {
        selectedPosition = position
        notifyItemChanged(position, PLAY_PAYLOAD)
    }

    /** "m:ss" of a duration in seconds. */
    fun formatDuration(seconds: Float): String {
        val total = seconds.toInt().coerceAtLeast(0)
        return "%d:%02d".format(total / 60, total % 60)
    }

    /** The player's seconds as the time label shows them ("m:ss"). */
    fun getFloatBySecond(seconds: Float): String = formatDuration(seconds)

    /**
     * Shows the collect button of a page: the count, the filled animation when collected, the
     * plain icon otherwise; a tap toggles it (CollectionToggleClick).
     */
    fun bindCollection(news: News, holder: CollectionViewHolder) {
        holder.collectionText.text = news.formatCollection
        if (news.isCollection == 1) {
            holder.collectionIcon.visibility = View.GONE
            holder.lottieCollection.visibility = View.VISIBLE
            holder.lottieCollection.progress = 1f
        } else {
            holder.collectionIcon.visibility = View.VISIBLE
            holder.lottieCollection.visibility = View.INVISIBLE
        }
        holder.root.setOnDebouncedClickListener(CollectionToggleClick(news, this, holder))
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is VideoItem -> if (item.videoType == VideoType.WEBVIEW) TYPE_WEBVIEW else TYPE_EXOPLAYER
        else -> TYPE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EXOPLAYER -> ExoPlayerViewHolder(VideoPageBinding.inflate(inflater, parent))
            TYPE_WEBVIEW -> WebViewVideoViewHolder(VideoPageBinding.inflate(inflater, parent))
            else -> AdViewHolder(AdVideoItemBinding.inflate(inflater, parent))
        }
    }

    /** The page's like, comment and share figures and its collect button (what actionMenuPayload redraws). */
    private fun bindActions(binding: VideoPageBinding, news: News) {
        binding.commonAction.tvLike.text = news.getFormatLike()
        binding.commonAction.tvComment.text = TimeFormatter.formatCount(news.showCommentCount)
        binding.commonAction.tvShare.text = news.getFormatShare()
        bindCollection(news, binding.includedBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val news = (items[position] as? VideoItem)?.news ?: return
        when (holder) {
            is ExoPlayerViewHolder -> holder.bind(news)
            is WebViewVideoViewHolder -> holder.bind(news)
        }
        // The selected page can be bound after its play payload went out (the pager lays it out later).
        if (position == selectedPosition) when (holder) {
            is ExoPlayerViewHolder -> holder.play2(position)
            is WebViewVideoViewHolder -> holder.resume(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        when (payloads[0]) {
            releasePayload -> when (holder) {
                is ExoPlayerViewHolder -> holder.release()
                is WebViewVideoViewHolder -> holder.release()
            }
            pausePayload -> when (holder) {
                is ExoPlayerViewHolder -> holder.pause2(position)
                is WebViewVideoViewHolder -> holder.pause(position)
            }
            PLAY_PAYLOAD -> when (holder) {
                is ExoPlayerViewHolder -> holder.play2(position)
                is WebViewVideoViewHolder -> holder.resume(position)
            }
            actionMenuPayload -> {
                val news = (items[position] as? VideoItem)?.news ?: return
                (holder as? ExoPlayerViewHolder)?.let { bindActions(it.binding, news) }
                (holder as? WebViewVideoViewHolder)?.let { bindActions(it.binding, news) }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ExoPlayerViewHolder -> holder.release()
            is WebViewVideoViewHolder -> holder.release()
            is AdViewHolder -> DestroyAction(holder).invoke()
        }
    }

    /**
     * A direct video: the cover until playback starts, then the player (VideoPlayerListener); a tap
     * plays or pauses (PlayPauseClick), the seek bar seeks (VideoSeekListener).
     */
    inner class ExoPlayerViewHolder(val binding: VideoPageBinding) : RecyclerView.ViewHolder(binding.root) {
        var news: News? = null
        var player: ExoPlayer? = null
        var isPlaying = false
        var isSeeking = false
        var prepared = false
        var state = Player.STATE_IDLE

        /** The pending shrink of the seek bar after play starts. */
        var job: Job? = null
        val handler = Handler(Looper.getMainLooper())

        /** Moves the seek bar with playback while the user is not dragging it. */
        val progressRunnable: Runnable = object : Runnable {
            override fun run() {
                val current = player ?: return
                if (!isSeeking) binding.seekBarMode.progress = current.currentPosition.toInt()
                handler.postDelayed(this, 500)
            }
        }

        init {
            binding.webView.visibility = View.GONE
            binding.playerView.useController = false
            binding.seekBarMode.setOnSeekBarChangeListener(VideoSeekListener(binding.playerView, this@VideoPagerAdapter, this))
            binding.overlay.setOnDebouncedClickListener(PlayPauseClick(this))
            binding.lottiePlay.addAnimatorListener(PlayAnimationListener(this))
        }

        fun bind(news: News) {
            // A page reused for another video drops the player of the old one.
            if (this.news?.newsId != news.newsId) release()
            this.news = news
            binding.titleText.text = news.title
            bindActions(binding, news)
            binding.seekBarMode.applyMode(FontSize.NORMAL)
            ImageLoader.with(binding.ivCover).load(news.imgUrl).into(binding.ivCover)
        }

        private fun obtainPlayer(): ExoPlayer = player ?: ExoPlayer.Builder(itemView.context).build().also { created ->
            player = created
            binding.playerView.player = created
            created.addListener(VideoPlayerListener(this, bindingAdapterPosition, this@VideoPagerAdapter, binding.playerView))
            news?.let { created.setMediaItem(MediaItem.fromUri(it.videoId)) }
            created.prepare()
        }

        /** Plays this page (when the screen is not paused). */
        fun play2(position: Int) {
            if (autoPlay || news == null) return
            selectedPosition = position
            obtainPlayer().play()
        }

        fun pause2(position: Int = bindingAdapterPosition) {
            player?.pause()
        }

        /** The player state's name, for the log. */
        fun getStateName(state: Int): String = PlayerStateFormatter().describeState(state)

        fun release() {
            handler.removeCallbacks(progressRunnable)
            job?.cancel()
            player?.release()
            player = null
            prepared = false
            binding.playerView.player = null
            binding.ivCover.visibility = View.VISIBLE
            binding.lottieLoading.visibility = View.VISIBLE
        }
    }

    /**
     * A web video, played by the template (assets/video_template.html) in the page's web view: the
     * app calls its play(), pause() and seekTo(); it reports state and time through VideoBridge.
     */
    inner class WebViewVideoViewHolder(val binding: VideoPageBinding) : RecyclerView.ViewHolder(binding.root) {
        var news: News? = null

        /** Length and position in seconds, as the page reports them; the seek bar counts tenths. */
        var duration = 0f
        val progressScale = 10

        /** The pending shrink of the seek bar after play starts (ResetToSmallCoroutine). */
        var job: Job? = null
        var isSeeking = false

        /** The page's player state (-1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued). */
        var playState = -1
        var lastValue = ""
        var title = ""

        init {
            binding.playerView.visibility = View.GONE
            binding.ivCover.visibility = View.GONE
            binding.lottieLoading.visibility = View.GONE
            binding.webView.addJavascriptInterface(PageBridge(), "VideoBridge")
            binding.webView.setLoadListener(object : LoadListener {
                override fun onLoadFinished(failed: Boolean) {
                    if (bindingAdapterPosition == selectedPosition) resume()
                }

                override fun onError(message: String, code: Int) {}

                override fun onBlankPage() {}
            })
            binding.seekBarMode.setOnSeekBarChangeListener(VideoProgressListener(this@VideoPagerAdapter, this))
            binding.overlay.setOnDebouncedClickListener(PlayPauseClickListener(this))
            binding.lottiePlay.addAnimatorListener(LottiePlayEndListener(this))
        }

        fun bind(news: News) {
            binding.titleText.text = news.title
            bindActions(binding, news)
            if (this.news?.newsId == news.newsId) return
            this.news = news
            title = news.title
            playState = -1
            binding.seekBarMode.applyMode(FontSize.NORMAL)
            VideoTemplateLoader.loadTemplate()
            val page = VideoTemplateLoader.template.replace("{{video_url}}", JSONObject.quote(news.videoId))
            binding.webView.loadDataWithBaseURL("https://www.youtube.com", page, "text/html", "utf-8", null)
        }

        fun resume(position: Int = bindingAdapterPosition) {
            if (autoPlay) return
            selectedPosition = position
            binding.webView.evaluateJavascript("javascript:play()", NewsOnlyIdCallback(position, this))
        }

        fun pause(position: Int = bindingAdapterPosition) {
            binding.webView.evaluateJavascript("javascript:pause()", NewsOnlyIdCallbackAlt(position, this))
        }

        fun release() {
            job?.cancel()
            binding.webView.evaluateJavascript("javascript:pause()", MediaTitleCallback(this))
        }

        /** What the template reports (on the page's own thread; handled on the main thread). */
        inner class PageBridge {
            @JavascriptInterface
            fun onStateChange(state: Int) {
                binding.root.post {
                    playState = state
                    lastValue = state.toString()
                    if (state == 1 && binding.seekBarMode.seekBarModeEnum == FontSize.NORMAL) {
                        job?.cancel()
                        job = NewsCoroutines.ioScope.launch(NewsCoroutines.exceptionLogger) {
                            ResetToSmallCoroutine(this@WebViewVideoViewHolder).run()
                        }
                    }
                }
            }

            @JavascriptInterface
            fun onProgress(current: Float, length: Float) {
                binding.root.post {
                    duration = length
                    binding.seekBarMode.max = (length * progressScale).toInt()
                    if (!isSeeking) binding.seekBarMode.progress = (current * progressScale).toInt()
                }
            }
        }
    }

    /** The slot of a video ad (VideoAdItem); the ad is placed into adContainer. */
    class AdViewHolder(val binding: AdVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /** The ad shown in the slot, released when the page is recycled. */
        var adView: AdViewDestroyable? = null
    }
}
