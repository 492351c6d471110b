/*
 * Binds the first paragraph of a news article and its media area inside a RecyclerView.
 * bindContent fills the text and the photo credit, and bindStatus changes the UI for each
 * paragraph status string, sometimes by rebinding the content. bindMedia either loads a cover
 * bitmap with Glide into CoverImageTarget, or moves the shared NewsWebView into the media
 * container, loads the video URL and injects an autoplay script. The videoAttached flag limits
 * this to one web view attachment per holder. The fullMode value that bindStatus stores is read by
 * bindMedia, so it only has effect if bindStatus runs first.
 */
package app.news.holder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ParagraphBinding
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView
import java.util.Objects

class ParagraphHolder(val context: FragmentActivity, val binding: ParagraphBinding, val onClickLister: (View, Any, TrackingEvent?) -> Unit, val onFailLoadImage: (View, Any, TrackingEvent?) -> Unit, val headerView: View?, var webView: NewsWebView?) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Once true, bindMedia skips all cover and web-view setup and only reruns the autoplay script.
     */
    var videoAttached = false
    fun bindContent(paragraph: ParagraphModel.FirstParagraph) {
        val news = paragraph.news
        linkUrl = news.linkUrl
        // An empty paragraph hides the text view, so no copy menu is set up for it.
        if (TextUtils.isEmpty(paragraph.paragraph)) {
            binding.newsContent.visibility = View.GONE
        } else {
            binding.newsContent.visibility = View.VISIBLE
            binding.newsContent.text = paragraph.paragraph
            NewsUiUtils.enableCopyMenu(binding.newsContent, news)
        }
        // The credit line only shows for AI news that has a non-empty source title; in every other
        // case it is hidden.
        if (news.isAiNews() && !TextUtils.isEmpty(news.newsSourceTitle)){
            binding.imageSource.visibility = View.VISIBLE
            val newsSourceTitle = news.newsSourceTitle
            val photoBy = context.getString(R.string.App_photoby,newsSourceTitle)
            val spannableStringBuilder = SpannableString(photoBy)
            // Only the title inside the formatted text is underlined; for example, if the title
            // starts at index 9 and is 5 long, the span covers 9 to 14. If the title is not found,
            // the text is left unchanged while the view is still shown.
            val start = photoBy.indexOf(newsSourceTitle)
            if (start!=-1){
                val end = start + newsSourceTitle.length
                spannableStringBuilder.setSpan(UnderlineSpan(),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.imageSource.text = spannableStringBuilder
            }
        }else{
            binding.imageSource.visibility = View.GONE
        }
    }

    /**
     * This is the last value passed to bindStatus and is read by bindMedia's browser-mode check.
     */
    var fullMode = false
    fun bindStatus(paragraph: ParagraphModel.FirstParagraph,fullMode:Boolean) {
        this.fullMode = fullMode
        // Any status not listed here leaves the views unchanged.
        when (paragraph.status) {
            "loading_full" -> {
                binding.actionMore.visibility = View.VISIBLE
                binding.loadingText.text = context.getString(R.string.App_Full_Content_Loading)
                binding.lottieView.visibility = View.VISIBLE
                binding.expandIcon.visibility = View.GONE
            }
            "status_compliance" -> {
                binding.actionMore.visibility = View.GONE
                binding.newsContent.text =
                    if (paragraph.paragraph.length > 3) paragraph.paragraph.subSequence(
                        0,
                        paragraph.paragraph.length - 3
                    ).toString() + "..." else paragraph.paragraph
            }
            "full_is_loaded"->{
                // The content is rebound so the full text replaces the shorter one, and the line
                // limit is then lifted.
                binding.actionMore.visibility = View.GONE
                bindContent(paragraph)
                binding.newsContent.maxLines = Integer.MAX_VALUE
                binding.followView.bindSource(paragraph.news)
            }
            "change_follow"->{
                binding.followView.bindFollowState(paragraph.news)
            }
            "read_source"->{
                binding.actionMore.visibility = View.GONE
            }
        }
    }

    /**
     * Returns null when the context is null, either dimension is 0, or the icon can't be loaded;
     * the caller then falls back to big_news_loading.
     */
    fun buildPlaceholder(context:Context?,imageWidth:Int,imageHeight:Int): LayerDrawable? {
        if (context == null){
            return null
        }
        if (imageWidth!=0&&imageHeight!=0){
            val iconDrawable: Drawable? = ContextCompat.getDrawable(
                context,
                R.drawable.icon_picture_loading
            )
            val point: Point = NewsUiUtils.getScreenSize(context)
            // The 16dp margin on each side matches the one in scaleToWidth, so the placeholder and
            // the final bitmap get the same width.
            val width = point.x - NewsUiUtils.dpToPx(1*16) * 2
            // For example, a 1080px screen at 48px per 16dp gives a width of 984, and an 800x600
            // image gives a height of 600/800*984 = 738.
            val height = (imageHeight / imageWidth.toFloat() * width).toInt()
            // This resizes the media container as a side effect, before and regardless of whether
            // a drawable is returned.
            binding.flyMediaContainer.layoutParams.apply {
                this.height = height
            }
            val drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(context, R.color.c1_1))
            drawable.cornerRadius = NewsUiUtils.dpToPx(4).toFloat()
            if (iconDrawable != null) {
                // This centres an 80dp icon; at 240px it gives left = (984-240)/2 = 372 and top =
                // (738-240)/2 = 249.
                val left = ((width - NewsUiUtils.dpToPx(5 * 16)) / 2.0f).toInt()
                val top = ((height - NewsUiUtils.dpToPx(5 * 16)) / 2.0f).toInt()
                return LayerDrawable(arrayOf(drawable, iconDrawable)).apply {
                    // Layer 1 is the icon, and equal insets on opposite sides place it in the
                    // middle of the rounded background.
                    setLayerInset(1, left, top, left, top)
                }
            }
        }
        return null
    }

    fun bindMedia(news: News) {
        if (!videoAttached) {
            if (news.isNotYoutubeVideoNews()) {
                // For non-YouTube video news, the image layout and loading indicator go on top.
                // The cover is loaded with a 0x0 size, so buildPlaceholder always yields null
                // here.
                binding.layoutImage.visibility = View.VISIBLE
                binding.layoutImage.bringToFront()
                binding.loading.visibility = View.VISIBLE
                loadCover(binding.cover,0,0,news,onFailLoadImage)
            } else {
                if (!news.hasCover()) {
                    binding.flyMediaContainer.visibility = View.GONE
                } else {
                    // In browser mode 2 the cover is hidden unless bindStatus last set full mode.
                    if (BrowserModeActivity.getBrowserMode() == 2&&!fullMode){
                        binding.flyMediaContainer.visibility = View.GONE
                    }else{
                        binding.flyMediaContainer.visibility = View.VISIBLE
                        // A missing cover size becomes 0x0, which makes buildPlaceholder return
                        // null.
                        val coverImageSize = news.coverImageSize?: Point(0,0)
                        loadCover(binding.cover,coverImageSize.x,coverImageSize.y,news,onFailLoadImage)
                    }
                }
                binding.loading.visibility = View.GONE
            }
            val videoId = news.videoId
            val videoPlay = news.isVideoNews()
            if (videoPlay) {
                // For a YouTube id, matched ignoring case, only the play button is shown and the
                // web view is not attached.
                if (news.videoId.contains("youtube", ignoreCase = true)) {
                    binding.playYoutubeVideo.visibility = View.VISIBLE
                } else {
                    binding.playYoutubeVideo.visibility = View.GONE
                    if (!videoAttached) {
                        webView?.setProgressListener(ImageLoadCallback(this, videoId))
                        Objects.toString(webView)
                        try {
                            // A View can have only one parent, so addView would throw if the
                            // shared web view were still in another container.
                            webView?.let {
                                if (it.parent != null) {
                                    (it.parent as ViewGroup).removeView(webView)
                                }
                            }
                            binding.flyMediaContainer.addView(
                                webView,
                                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // This is set even if the add failed and was caught, so later binds don't
                        // try again.
                        videoAttached = true
                        webView?.loadUrl(videoId)
                        binding.layoutImage.bringToFront()
                    }
                    // Ids reaching here don't contain "youtube" in any case, so autoPlay always
                    // takes its HTML video branch.
                    autoPlay(videoId)
                }
            }
        } else {
            val videoId = news.videoId
            autoPlay(videoId)
        }
    }

    private fun loadCover(
        view: ShapeableImageView?,
        imageWidth:Int,imageHeight:Int,
        news: News?,
        onFailLoadImage: ((View, Any, TrackingEvent?) -> Unit)?
    ) {
        try {
            if (view == null) {
                return
            }
            if (news == null) {
                return
            }
            // An empty original URL hides the image even if imgUrl is set. The imgUrl branch below
            // is reached only when this news id is already in the failed set.
            if (TextUtils.isEmpty(news.orgImgUrl)) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                var newsUrl: String?
                var addToFailed = false
                // The original image is skipped once it has failed for this news item
                if (news.orgImgUrl != null && news.orgImgUrl.isNotEmpty() && !NewsUiUtils.failedImageNewsIds.contains(
                        news.newsId
                    )
                ) {
                    newsUrl = news.orgImgUrl
                    // Only a request for the original URL records failures, so a failed imgUrl
                    // fallback never adds the id.
                    addToFailed = true
                } else {
                    newsUrl = news.imgUrl
                }
                System.currentTimeMillis()
                val context = NewsApplication.INSTANCE
                val newsSize = news.coverImageSize
                // Glide with the application context ties the request to the app's lifetime
                // instead of the activity's.
                val glideRequest = Glide.with(context).asBitmap().load(newsUrl)
                    .apply {
                        // With no cover size, the shared loading placeholder is used. With a size,
                        // the sized placeholder is used, or big_news_loading when that returns
                        // null.
                        if (newsSize == null){
                            val loadingDrawable = NewsUiUtils.getLoadingPlaceholder(view.context)
                            if (loadingDrawable == null) {
                                placeholder(R.drawable.big_news_loading)
                            } else {
                                placeholder(loadingDrawable)
                            }
                        }else{
                            buildPlaceholder(view.context,imageWidth,imageHeight)?.let {
                                placeholder(it)
                            }?:placeholder(R.drawable.big_news_loading)
                        }
                        // ALL caches both the source data and the decoded result on disk.
                        this@apply.diskCacheStrategy(DiskCacheStrategy.ALL)
                    }
                // A CustomTarget made without a size asks Glide for the original bitmap size;
                // scaling is done later in onResourceReady.
                glideRequest.into(
                    CoverImageTarget(
                        news,
                        view,
                        addToFailed,
                        onFailLoadImage,newsSize,this@ParagraphHolder
                    )
                )
            }
        } catch (ignored: Throwable) {
        }
    }

    private class CoverImageTarget(
        private val news: News,
        private val view: ShapeableImageView,
        private val addToFailed: Boolean,
        private val onFailLoadImage: ((View, Any, TrackingEvent?) -> Unit)?,
        private val coverSize: Point?,
        private val holder: ParagraphHolder
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                Objects.toString(resource)
                // A known cover size scales the bitmap to the screen width less the margins;
                // otherwise NewsUiUtils chooses the scaling.
                val drawable = if (coverSize != null){
                    holder.scaleToWidth(view,resource)
                }else{
                    NewsUiUtils.createScaledDrawable(view, resource)
                }
                // Video covers are set plain, even when null, while other covers are wrapped in a
                // ripple that uses translucent20 as the touch colour.
                if (news.isVideoNews()) {
                    view.setImageDrawable(drawable)
                } else {
                    // A null drawable for non-video news returns early and keeps the placeholder
                    // on screen.
                    if (drawable == null){
                        return
                    }
                    val newsCardRippleDrawable = RippleDrawable(
                        ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.translucent20)),
                        drawable, null
                    )
                    view.setImageDrawable(newsCardRippleDrawable)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Glide calls this when the request is cleared, and the placeholder replaces the bitmap so
         * the view no longer shows it.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            try {
                if (news.isVideoNews()) {
                    view.setImageDrawable(placeholder)
                } else {
                    val newsCardRippleDrawable = RippleDrawable(
                        ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.translucent20)),
                        placeholder, null
                    )
                    view.setImageDrawable(newsCardRippleDrawable)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onLoadStarted(placeholderDrawable: Drawable?) {
            try {
                view.setImageDrawable(placeholderDrawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The image is not changed here, so the placeholder stays. Recording the id makes the next
         * load of this news use imgUrl instead of the original.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (addToFailed) {
                NewsUiUtils.failedImageNewsIds.add(news.newsId)
            }
            onFailLoadImage?.invoke(
                view,
                news,
                TrackingEvent.LOAD_CACHE_IMAGE
            )
        }
    }

    /**
     * For example, a 400x300 bitmap has a ratio of 0.75; with a 1080px screen and 48px margins,
     * maxWidth is 984 and targetHeight is 738. Null is returned only when both are 0. If just one
     * is 0, createScaledBitmap throws and onResourceReady catches it.
     */
    fun scaleToWidth(view: ImageView,bitmap: Bitmap):BitmapDrawable?{
        val height = bitmap.height
        val width = bitmap.width
        val aspectRatio = height.toFloat() / width
        val context = view.context
        val maxWidth: Float =
            NewsUiUtils.getScreenSize(context).x.toFloat() - NewsUiUtils.dpToPx(4 * 4).toFloat() * 2
        val targetHeight = (aspectRatio * maxWidth).toInt()
        val drawable = if (maxWidth ==0f&&targetHeight==0){
            null
        }else{
            val resized = Bitmap.createScaledBitmap(
                bitmap,
                maxWidth.toInt(), targetHeight, false
            )
            BitmapDrawable(NewsApplication.INSTANCE.resources, resized)
        }
        return drawable
    }

    fun autoPlay(videoId: String) {
        // This check is case-sensitive, unlike the one in bindMedia.
        if (videoId.contains("youtube")) {
            try {
                // The javascript: URL runs in the page already loaded and clicks the first large
                // YouTube play button. Errors inside the script stay in the page and never reach
                // this catch.
                webView?.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click() })()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // This marks the page's first video element as autoplay.
                webView?.loadUrl("javascript:(function() { var videoList = document.getElementsByTagName('video');videoList[0].setAttribute('autoplay', true) })()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This is the article link saved by bindContent and stays empty until then.
     */
    var linkUrl = ""
}
