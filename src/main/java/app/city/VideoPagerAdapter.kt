package app.city

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import adhelper.AdViewDestroyable
import app.binding.AdVideoItemBinding
import app.binding.CollectionViewHolder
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
 * direct videos, a web page for embedded ones, and an ad slot. Only the page named by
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
        val matchParent = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return when (viewType) {
            TYPE_EXOPLAYER -> {
                val root = FrameLayout(parent.context).apply { layoutParams = matchParent }
                val playerView = PlayerView(parent.context).apply { useController = false }
                root.addView(playerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                val cover = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                root.addView(cover, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                ExoPlayerViewHolder(root, playerView, cover)
            }
            TYPE_WEBVIEW -> VideoViewHolder(WebView(parent.context).apply { layoutParams = matchParent })
            else -> AdViewHolder(AdVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val news = (items[position] as? VideoItem)?.news ?: return
        when (holder) {
            is ExoPlayerViewHolder -> holder.bind(news)
            is VideoViewHolder -> holder.bind(news)
        }
        // The selected page can be bound after its play payload went out (the pager lays it out later).
        if (position == selectedPosition && holder is ExoPlayerViewHolder) holder.play2(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        when (payloads[0]) {
            releasePayload -> (holder as? ExoPlayerViewHolder)?.release()
            pausePayload -> when (holder) {
                is ExoPlayerViewHolder -> holder.pause2(position)
                is VideoViewHolder -> holder.pause()
            }
            PLAY_PAYLOAD -> when (holder) {
                is ExoPlayerViewHolder -> holder.play2(position)
                is VideoViewHolder -> holder.resume()
            }
            // The figures are read from the News when the page's menu is shown; nothing to redraw.
            else -> Unit
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ExoPlayerViewHolder -> holder.release()
            is VideoViewHolder -> holder.pause()
            is AdViewHolder -> DestroyAction(holder).invoke()
        }
    }

    /** A direct video: the cover until playback starts, then the player. */
    inner class ExoPlayerViewHolder(
        root: FrameLayout,
        private val playerView: PlayerView,
        private val cover: ImageView
    ) : RecyclerView.ViewHolder(root) {
        var news: News? = null
        private var player: ExoPlayer? = null

        fun bind(news: News) {
            // A page reused for another video drops the player of the old one.
            if (this.news?.newsId != news.newsId) release()
            this.news = news
            cover.visibility = View.VISIBLE
            ImageLoader.with(cover).load(news.imgUrl).into(cover)
        }

        private fun obtainPlayer(): ExoPlayer = player ?: ExoPlayer.Builder(itemView.context).build().also { created ->
            player = created
            playerView.player = created
            created.repeatMode = Player.REPEAT_MODE_ONE
            created.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        if (autoPlay) created.pause() else cover.visibility = View.GONE
                    }
                }
            })
            news?.let { created.setMediaItem(MediaItem.fromUri(it.videoId)) }
            created.prepare()
        }

        /** Plays this page (when the screen is not paused). */
        fun play2(position: Int) {
            if (autoPlay || news == null) return
            selectedPosition = position
            obtainPlayer().play()
        }

        fun pause2(position: Int) {
            player?.pause()
        }

        fun release() {
            player?.release()
            player = null
            playerView.player = null
            cover.visibility = View.VISIBLE
        }
    }

    /** An embedded video, shown in a web page. */
    inner class VideoViewHolder(private val webView: WebView) : RecyclerView.ViewHolder(webView) {
        var news: News? = null

        @SuppressLint("SetJavaScriptEnabled")
        fun bind(news: News) {
            this.news = news
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(news.videoId.ifEmpty { news.linkUrl })
        }

        fun resume() {
            if (!autoPlay) webView.onResume()
        }

        fun pause() {
            webView.onPause()
        }
    }

    /** The slot of a video ad (VideoAdItem); the ad is placed into adContainer. */
    class AdViewHolder(val binding: AdVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /** The ad shown in the slot, released when the page is recycled. */
        var adView: AdViewDestroyable? = null
    }
}
