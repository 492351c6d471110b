/*
 * Gathers UI helpers for news lists and pages into one singleton object: Glide image binding, tap
 * throttling, day/night theme and WebView darkening, toasts, link and highlight spans, number
 * formatting and screen measurement. The image binders share failedImageNewsIds: when a news
 * item's imgUrl fails to load, its id goes into that set, and later binds of that item load
 * orgImgUrl instead. The tap checks keep their last accepted times in fields of the object, so
 * every caller shares one clock, and applyDayNightMode passes through the same check as
 * isFastClick. getLoadingPlaceholder keeps the first drawable it builds and returns it from then
 * on. Unit conversions read the system display metrics, and getScreenSize supplies the width that
 * placeholder and bitmap sizing start from.
 */
package app.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.binding.ItemNewsBinding
import app.language.LocaleManager
import app.startup2.NetworkUtils.NETWORK_WIFI
import app.startup2.NetworkUtils.getNetworkType
import app.selnetix.TrackingEvent
import app.toast.ToastHelper
import app.ui.task.PictureLoadingDrawable
import app.ui.toast.NewsToastStyle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.util.Locale

object NewsUiUtils {
    /**
     * Cache filled by getLoadingPlaceholder on its first successful build. Once set, the same
     * LayerDrawable goes to every caller, whatever context or screen width they pass.
     */
    var placeholderDrawable: LayerDrawable? = null

    /**
     * Last time isShortRapidTap accepted a call. It is kept apart from lastTapTime, so the 100 ms
     * check and the 300 ms check never reset each other.
     */
    private var lastShortTapTime: Long = 0

    /**
     * Last time isRapidTap accepted a call. isFastDoubleClick, isFastClick, rapidTap and
     * applyDayNightMode all share it, so a call to any of them counts against the others.
     */
    private var lastTapTime: Long = 0

    /**
     * Holds the newsId of each item whose imgUrl load failed in one of the binders below. While an
     * id is in the set, those binders request orgImgUrl instead, and a failure of that fallback
     * does not add the id again.
     */
    internal val failedImageNewsIds: HashSet<Long> = HashSet()

    /**
     * Exposes the very same set, not a copy, so a change made through either name is seen through
     * both.
     */
    val failedImageIds: HashSet<Long>
        get() = failedImageNewsIds


    /**
     * When an animation ends, this listener sets the row's background back to the ripple_c1
     * drawable. Animating backgroundColor goes through View.setBackgroundColor, which replaces a
     * ripple background with a plain colour, so the ripple has to be restored. It does nothing for
     * a null holder, for a context that is not a FragmentActivity, or for an activity that is
     * finishing.
     */
    class RippleResetListener(private val viewHolder: RecyclerView.ViewHolder?) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            viewHolder?.let { holder ->
                holder.itemView?.let { view ->
                    val context = view.context
                    if (context != null) {
                        if (context is FragmentActivity && !context.isFinishing) {
                            holder.itemView.setBackgroundResource(R.drawable.ripple_c1)
                        }
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun isFastDoubleClick(): Boolean = isRapidTap()

    fun isFastClick(): Boolean = isRapidTap()

    fun rapidTap(): Boolean = isRapidTap()

    /**
     * Returns true when called 1 to 299 ms after the last accepted call, and then leaves the
     * stored time unchanged, so a burst is measured from its first call. Example: a call accepted
     * at 1000 makes a call at 1200 return true, and a call at 1350 return false and become the new
     * reference. A difference of 0 (same millisecond), or a negative one after a clock change,
     * counts as a new accepted call.
     */
    fun isRapidTap(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastTapTime
        return if (timeDifference in 1..299) {
            true
        } else {
            lastTapTime = currentTime
            false
        }
    }


    fun isLoadMoreBlocked(): Boolean = isShortRapidTap()

    /**
     * Same scheme as isRapidTap, with a 1 to 100 ms window and its own timestamp. Calls at 5000,
     * 5080 and 5150 give false, true, false, and the last one resets the reference.
     */
    fun isShortRapidTap(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastShortTapTime
        return if (timeDifference in 1..100) {
            true
        } else {
            lastShortTapTime = currentTime
            false
        }
    }


    private var lastEventTime: Long = 0

    /**
     * Gives true only when the whole view is on screen: the rectangle from getGlobalVisibleRect
     * must match the view's full width and height. A view clipped at any edge gives false, as does
     * one that is not visible at all.
     */
    fun isFullyVisible(view: View): Boolean {
        val rect = Rect()
        val isVisible = view.getGlobalVisibleRect(rect)

        if (!isVisible) return false

        val width = view.width
        val height = view.height

        return rect.right - rect.left == width && rect.bottom - rect.top == height
    }

    var lastShowTime: Long = 0

    /**
     * Loads a news picture into view, with a loading placeholder tinted by placeHolder. A news
     * item without orgImgUrl gets the placeholder and no request. Otherwise imgUrl is tried first
     * when it is set and its newsId is not in failedImageNewsIds; if not, orgImgUrl is loaded. A
     * null view or news returns at once, and any throwable raised while building the request is
     * swallowed.
     */
    fun loadNewsImage(
        view: ImageView?,
        news: News?,
        placeHolder: Int,
        onFailLoadImage: ((View, Any?, TrackingEvent) -> Unit)? = null,
    ) {
        view ?: return
        news ?: return
        try {
            // the result is not used
            val isMediaNews = news.isVideoNews() || news.isVoiceNews()
            val imageUrl = news.orgImgUrl
            var loadUrl = news.imgUrl
            var needSetFailedResult = false

            if (imageUrl.isEmpty()) {
                view.setImageDrawable(
                    PictureLoadingDrawable(
                        view.context,
                        colorRes = placeHolder,
                        borderColorRes = R.color.stroke_color
                    )
                )
            } else {
                var loadUrlTemp = imageUrl

                // Only a request for imgUrl is marked to have its failure recorded. Example:
                // newsId 42 with both URLs set loads imgUrl first; once that fails, the next bind
                // of 42 loads orgImgUrl.
                if (loadUrl.isNotEmpty() && !failedImageNewsIds.contains(news.newsId)) {
                    loadUrlTemp = loadUrl
                    needSetFailedResult = true
                }
                val requestBuilder =
                    Glide.with(view.context)
                        .load(loadUrlTemp)
                        .placeholder(
                            PictureLoadingDrawable(
                                view.context,
                                colorRes = placeHolder,
                                borderColorRes = R.color.stroke_color
                            )
                        )
                val imageRequest = requestBuilder.centerCrop()

                // Copied into a val so the listener reads the choice made for this request.
                val markFailed = needSetFailedResult
                imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(
                        object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // False lets Glide put the drawable into the target as usual.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Recording the id makes the next bind of this news item skip
                                // imgUrl. The callback fires only when NewsApplication.timestamps
                                // holds no "common_" key for this item. That key is built from
                                // news.id, while the set stores news.newsId.
                                if (markFailed) {
                                    failedImageNewsIds.add(news.newsId)
                                }
                                if (!NewsApplication.timestamps.containsKey("common_" + news.id)) {
                                    onFailLoadImage?.invoke(view, news, TrackingEvent.LOAD_CACHE_IMAGE)
                                }
                                // True tells Glide the failure is handled, so the target's own
                                // failure handling is skipped, no error drawable is set and the
                                // placeholder stays shown.
                                return true
                            }
                        }
                    ).into(view)
            }
        } catch (e: Throwable) {
        }
    }

    var lastLoadTime: Long = 0

    var lastRefreshTime: Long = 0

    /**
     * Follows the same loading rules as loadNewsImage, with an untinted PictureLoadingDrawable as
     * placeholder, and also sets the type badge. typeIcon shows the video icon for video news, the
     * audio icon for voice news, and is hidden otherwise. The badge is set before the URL checks,
     * so it is updated even when no request is made.
     */
    fun bindNewsImage(
        imageView: ImageView?,
        typeIcon: ImageView?,
        news: News?,
        onFailLoadImage: ((View, Any?, TrackingEvent) -> Unit)?,
    ) {
        imageView ?: return
        news ?: return
        try {
            if (news.isVideoNews()) {
                typeIcon?.visibility = View.VISIBLE
                typeIcon?.setImageResource(R.drawable.icon_video)
            } else if (news.isVoiceNews()) {
                typeIcon?.visibility = View.VISIBLE
                typeIcon?.setImageResource(R.drawable.ic_audio_frequency_list)
            } else {
                typeIcon?.visibility = View.GONE
            }
            val orgImgUrl = news.orgImgUrl
            var loadUrl: String
            var needSetFailedResult = false

            if (orgImgUrl.isEmpty()) {
                imageView.setImageDrawable(
                    PictureLoadingDrawable(
                        imageView.context
                    )
                )
            } else {

                // imgUrl is preferred only while this item has no recorded imgUrl failure.
                // Otherwise orgImgUrl is loaded, and a failure of that load is not recorded.
                if (news.imgUrl.isNotEmpty() && !failedImageNewsIds.contains(news.newsId)) {
                    needSetFailedResult = true
                    loadUrl = news.imgUrl
                } else {
                    loadUrl = orgImgUrl
                }
                val currentTimeMillis = System.currentTimeMillis()

                val requestBuilder = Glide.with(imageView.context)
                    .load(loadUrl)
                    .placeholder(PictureLoadingDrawable(imageView.context))
                val imageRequest = requestBuilder.centerCrop()

                val markFailed = needSetFailedResult
                imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(
                        object : RequestListener<Drawable> {

                            override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {

                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (markFailed) {
                                    failedImageNewsIds.add(news.newsId)
                                }

                                if (!NewsApplication.timestamps.containsKey("common_" + news.id)) {
                                    onFailLoadImage?.invoke(imageView, news, TrackingEvent.LOAD_CACHE_IMAGE)

                                }
                                return true
                            }
                        }
                    ).into(imageView)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Prefetches url into Glide's disk cache in the background, so a later load of the same URL
     * with DiskCacheStrategy.ALL can be served from disk. The coroutine runs in a new scope tied
     * to no screen, and its exceptions go to NewsCoroutines.exceptionLogger. A null url does
     * nothing.
     */
    fun preloadImage(url: String?) {


        url ?: return

        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
            // The image is prefetched only when getNetworkType reports NETWORK_WIFI. Otherwise the
            // call does nothing.
            if (getNetworkType(NewsApplication.instance) == NETWORK_WIFI) {
                val application = NewsApplication.instance
                val downloadOnlyRequest =
                    Glide.with(application).downloadOnly()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).load(url)
                // submit() starts the download without a view target. The returned future is not
                // awaited, so the coroutine ends right after queueing the download.
                downloadOnlyRequest.submit()
            }

        }
    }

    /**
     * Uses R.color.t6 as the link colour.
     */
    fun setDefaultPrivacyTermsText(view: TextView?, context: Context?) {
        setPrivacyTermsText(view, context, R.color.t6)
    }

    /**
     * Fills view with the welcome sentence from App_Welcome_Content and turns the privacy policy
     * and terms phrases inside it into underlined, clickable links. Each phrase is located by its
     * first occurrence. If either phrase cannot be found in the formatted text, the sentence is
     * shown as plain text with no links at all.
     */
    fun setPrivacyTermsText(view: TextView?, context: Context?, resTextColor: Int) {

        context ?: return
        view ?: return

        val privacyText = context.getString(R.string.App_WelcomePrivatePolicy)

        val termsText = context.getString(R.string.App_WelcomeTermsOfService)

        val welcomeText = context.getString(R.string.App_Welcome_Content, privacyText, termsText)

        val welcomeSpannable = SpannableString(welcomeText)

        val privacyStart = welcomeText.indexOf(privacyText, 0, false)
        val termsStart = welcomeText.indexOf(termsText, 0, false)
        // ClickableSpan taps reach their onClick only through this movement method. It is set
        // before the branch, so it applies in both cases.
        view.movementMethod = LinkMovementMethod.getInstance()
        if (privacyStart >= 0 && termsStart >= 0) {
            val privacySpan = createLinkSpan(context, resTextColor, PrivacyClickListener(context, false))
            // Exclusive-exclusive spans do not grow when text is inserted at their edges. Each
            // span ends at its start index plus the phrase length.
            welcomeSpannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val termsSpan = createLinkSpan(context, resTextColor, TermsClickListener(context, false))
            welcomeSpannable.setSpan(termsSpan, termsStart, termsStart + termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = welcomeSpannable

        } else {
            view.text = welcomeText
        }

    }

    /**
     * Adds to the receiver each item of otherList that has no isSame match among the receiver's
     * items as they were before the call. The receiver must be a MutableCollection at runtime, or
     * the cast throws ClassCastException. Items of otherList are not compared with each other: for
     * receiver [a] and otherList [b, b, a], b is added twice.
     */
    inline fun <T> Collection<T>.addUnmatched(
        otherList: List<T>,
        isSame: (T, T) -> Boolean
    ) {
        val unmatchedItems = otherList.filter { newItem ->
            this.isEmpty() || this.none { isSame(newItem, it) }
        }
        (this as MutableCollection<T>).addAll(unmatchedItems)
    }

    /**
     * Marks the review prompt as shown in MMKV before asking Play for a review flow, so the flag
     * is set even if the flow later fails or never appears. MMKV errors are ignored. The completed
     * request is handed to ReviewFlowListener together with the manager, activity and func.
     */
    fun requestInAppReview(activity: Activity, func: (Boolean) -> Unit) {
        try {
            MMKV.defaultMMKV().encode("grade_review_has_show_google", true)
        } catch (e: Exception) {
            e.toString()
        }

        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(manager, activity, func))


    }


    /**
     * Starts a layout animation on the group's children. -1 does nothing, 1 uses
     * layout_animation_alpha, and 0 or any other value uses layout_animation_from_bottom.
     * scheduleLayoutAnimation makes the animation run on the next layout pass.
     */
    fun setLayoutAnimationType(viewGroup: ViewGroup, animationType: Int) {
        if (animationType == -1) return
        val context = viewGroup.context
        val controller = when (animationType) {
            0 -> AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_from_bottom
            )

            1 -> AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_alpha
            )

            else -> AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_from_bottom
            )
        }
        viewGroup.layoutAnimation = controller
        viewGroup.scheduleLayoutAnimation()
    }

    /**
     * Opens the share screen for news.newsId. A null context or news does nothing.
     */
    fun openShareApp(context: Context?, news: News?) {
        if (context == null) return
        news ?: return
        ShareAppActivity.jumpShareAppActivity(context, news.newsId)
    }

    /**
     * Sets up a news row's image area by news.contentType. 1 hides it; 2, 3 and 5 load the cover
     * through loadNewsCoverImage; 4 shows a loading drawable with the video badge; 6 shows
     * hear_background with the audio badge. For 4 and 6, browser mode 2 from
     * BrowserModeActivity.loadMode hides the image area instead. Any other contentType leaves the
     * views as they were, which for a recycled row means the previous item's state.
     */
    fun bindNewsImageByType(
        news: News?,
        binding: ItemNewsBinding?,
        onFailLoadImage: ((View, Any?, TrackingEvent) -> Unit),
    ) {
        news ?: return
        binding ?: return
        val currentMode = BrowserModeActivity.loadMode()
        when (news.contentType) {
            1 -> {
                binding.newsImageView.setVisibility(View.GONE)
                binding.imgVideo.setVisibility(View.GONE)
            }

            2, 3, 5 -> {
                binding.newsImageView.setVisibility(View.VISIBLE)
                loadNewsCoverImage(
                    binding.newsImage,
                    binding.newsImageFront,
                    binding.imgVideo,
                    news,
                    onFailLoadImage
                )
            }

            // Type 4 shows only a placeholder; no image URL is requested.
            4 -> {
                when (currentMode) {
                    2 -> binding.newsImageView.setVisibility(View.GONE)
                    else -> {
                        binding.newsImageView.setVisibility(View.VISIBLE)
                        binding.imgVideo.setVisibility(View.VISIBLE)
                        binding.newsImage.setImageDrawable(
                            PictureLoadingDrawable(
                                binding.newsImageView.context
                            )
                        )
                        binding.imgVideo.setImageResource(R.drawable.icon_video)
                    }
                }
            }

            6 -> {
                when (currentMode) {
                    2 -> binding.newsImageView.setVisibility(View.GONE)
                    else -> {
                        binding.newsImageView.setVisibility(View.VISIBLE)
                        binding.imgVideo.setVisibility(View.VISIBLE)
                        binding.newsImage.setImageResource(R.drawable.hear_background)
                        binding.imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
                    }
                }

            }
        }
    }

    /**
     * Shows the string resId as a toast. ToastHelper is set up with the application on first use,
     * and the style and a 70 dp vertical offset are reapplied on every call. Any throwable, such
     * as Resources.NotFoundException for an unknown resId, is printed, and no toast appears.
     */
    fun showToastResource(resId: Int) {
        try {
            if (!ToastHelper.isInit()) {
                ToastHelper.onCreate(NewsApplication.instance, NewsToastStyle())
            }
            ToastHelper.setStyle(NewsToastStyle())
            ToastHelper.setYOffset(70.dpToPx().toInt())

            val showToastContent =
                NewsApplication.baseContext.resources.getString(resId)
            ToastHelper.showToast(showToastContent)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Same setup as showToastResource, but for a ready message and without the catch, so an
     * exception from ToastHelper reaches the caller.
     */
    fun showToast(message: CharSequence) {
        if (!ToastHelper.isInit()) {
            ToastHelper.onCreate(NewsApplication.instance, NewsToastStyle())
        }
        ToastHelper.setStyle(NewsToastStyle())
        ToastHelper.setYOffset(70.dpToPx().toInt())
        ToastHelper.showToast(message)

    }

    /**
     * Sets the WebView's darkening from the activity's own night-mode bits, not from the AppCompat
     * default. On API 33 and up it uses isAlgorithmicDarkeningAllowed. On older versions it uses
     * the force-dark setting when WebViewFeature reports FORCE_DARK support, and does nothing
     * otherwise. An undefined night mode is treated as day.
     */
    fun applyWebViewDarkMode(activity: FragmentActivity, view: WebView?) {
        view ?: return
        val nightModeFlags = activity.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK

        when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        view.settings.isAlgorithmicDarkeningAllowed = false
                    } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(view.settings, WebSettingsCompat.FORCE_DARK_OFF)
                    }
                } catch (throwable: Throwable) {

                    // When the first attempt throws, force-dark is set directly as a second try,
                    // here and in the night branch. If that also throws, the error is only
                    // printed.
                    try {
                        WebSettingsCompat.setForceDark(view.settings, WebSettingsCompat.FORCE_DARK_OFF)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            Configuration.UI_MODE_NIGHT_YES -> try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    view.settings.isAlgorithmicDarkeningAllowed = true
                } else if (WebViewFeature.isFeatureSupported(
                        WebViewFeature.FORCE_DARK
                    )
                ) {
                    WebSettingsCompat.setForceDark(
                        view.settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
            } catch (throwable: Throwable) {
                try {
                    WebSettingsCompat.setForceDark(view.settings, WebSettingsCompat.FORCE_DARK_ON)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Removes from the receiver every item that has an isSame match in otherList and keeps the
     * rest in order. Example: [1, 2, 3, 2] with otherList [2] becomes [1, 3]. The kept items are
     * copied before clear(), so the result is built from the receiver's original contents.
     */
    inline fun <T> MutableCollection<T>.removeMatching(
        otherList: List<T>,
        crossinline isSame: (T, T) -> Boolean
    ) {
        val keptItems = this.filter { item ->
            otherList.none { newItem ->
                isSame(item, newItem)
            }
        }

        this.clear()
        this.addAll(keptItems)
    }

    /** Applies the stored day or night mode, as applyDayNightMode does. */
    fun refreshTheme() = applyDayNightMode()

    /**
     * Alias of applyDayNightMode.
     */
    fun setupTheme() = applyDayNightMode()

    /**
     * Sets AppCompat's default night mode from the MMKV flag DAY_NIGHT_MODE: true means night, and
     * false, missing or unreadable means day. The call first goes through isRapidTap, so it is
     * skipped within 300 ms of an accepted tap check and itself counts as one. setDefaultNightMode
     * is called only when the mode differs, because a change makes AppCompat reapply the theme to
     * running activities.
     */
    fun applyDayNightMode() {
        if (isRapidTap()) return
        var value = false
        try {
            value = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.toString()
        }

        try {
            val nightMode = AppCompatDelegate.getDefaultNightMode()
            if (value) {
                if (nightMode != AppCompatDelegate.MODE_NIGHT_YES) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            } else {
                if (nightMode != AppCompatDelegate.MODE_NIGHT_NO) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
     * window paint statusBarColor itself. color is a colour value, not a resource id.
     */
    fun setStatusBarColor(activity: FragmentActivity, color: Int) {
        activity.window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }

    /**
     * Installs the listener from the top-level extension. The three functions below are aliases of
     * this one.
     */
    fun setOnDebouncedClickListener(view: View, action: (View) -> Unit) {
        view.setOnDebouncedClickListener(action)
    }

    fun setClickListener(view: View, action: (View) -> Unit) = setOnDebouncedClickListener(view, action)

    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = setOnDebouncedClickListener(view, action)

    fun onClick(view: View, action: (View) -> Unit) = setOnDebouncedClickListener(view, action)

    /** dp to pixels on the system display. */
    @JvmName("dpToPxOf")
    fun dpToPx(dp: Number): Float = dp.dpToPx()

    fun dp(dp: Number): Float = dp.dpToPx()

    /**
     * Builds, once, a layered drawable: a rounded c1_1 background with the loading picture inset
     * equally on opposite sides. Insets start from the screen width minus 16 dp on each side.
     * Example: width 1080 px at density 3 gives 984, a top and bottom inset of (984 / 1.7826 -
     * 240) / 2 ≈ 156, and a left and right inset of (984 - 240) / 2 = 372. If icon_picture_loading
     * cannot be loaded, it returns null and the next call tries again. A null context returns null
     * even when a drawable is cached.
     */
    fun getLoadingPlaceholder(context: Context?): LayerDrawable? {
        context ?: return null
        if (placeholderDrawable == null) {
            val pictureDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
            val screenWidth = getScreenSize(context).x
            val placeholderWidth = screenWidth - 16.dpToPx() * 2
            val placeholderHeight =
                (placeholderWidth / 1.7826f - 80.dpToPx()) / 2

            val realWidth = placeholderWidth - 80.dpToPx()
            val left = realWidth / 2

            val bagroundDrawable = GradientDrawable()
            bagroundDrawable.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.c1_1
                )
            )
            bagroundDrawable.cornerRadius = 4.dpToPx()
            return if (placeholderDrawable == null) {
                val picElf = pictureDrawable
                if (null != picElf) {
                    placeholderDrawable =
                        LayerDrawable(arrayOf<Drawable>(bagroundDrawable, picElf)).apply {
                            val paddingInt = placeholderHeight.toInt()
                            val leftInt = left.toInt()
                            // Layer 1 is the picture. Layer 0, the background, fills the whole
                            // bounds.
                            setLayerInset(1, leftInt, paddingInt, leftInt, paddingInt)
                        }
                }
                placeholderDrawable
            } else {
                placeholderDrawable
            }
        } else {
            return placeholderDrawable
        }
    }

    fun enableCopyMenu(textView: TextView, news: News?) {
        news ?: return

        // set once "select all" was chosen; only then the copy item copies the whole news
        var selectAllClicked = false

        if (ContextChecks.isUnavailable(textView.context)) {
            return
        }
        textView.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onPrepareActionMode(
                mode: ActionMode?,
                menu: Menu?
            ): Boolean {
                return true
            }

            override fun onActionItemClicked(
                mode: ActionMode?,
                item: MenuItem?
            ): Boolean {
                var handled = false

                item?.also {
                    when (it.itemId) {
                        android.R.id.copy -> {
                            if (selectAllClicked) {
                                // The body comes from ParagraphBuilder when fillFullContent() is
                                // true. Otherwise it is the post or discussion content for those
                                // object types, and content for anything else.
                                val contentToCopy = "${news.title}\n${
                                    if (news.fillFullContent())
                                        ParagraphBuilder.getTextWithoutImages(news)
                                    else
                                        if (news.objType == ObjTypeEnum.Post.type)
                                            news.realPostContent?.content
                                        else if (news.objType == ObjTypeEnum.Discuss.type)
                                            news.realElectionContent?.content
                                        else
                                            news.content
                                }"
                                try {
                                    val clipboardManager =
                                        textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    clipboardManager.setPrimaryClip(
                                        ClipData.newPlainText(
                                            textView.context.toString(),
                                            contentToCopy
                                        )
                                    )

                                    mode?.finish()
                                    textView.clearFocus()
                                    // Marking the item handled stops the default copy. If
                                    // setPrimaryClip throws, handled stays false and the
                                    // framework's own copy of the selection still runs.
                                    handled = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    FirebaseCrashlytics.getInstance()
                                        .log("setPrimaryClip crash")
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }

                            }
                        }

                        android.R.id.selectAll -> {
                            // Not marked handled, so the framework still selects all the text. The
                            // flag only changes what a later Copy does.
                            selectAllClicked = true
                        }
                    }
                }

                return handled
            }


            override fun onDestroyActionMode(mode: ActionMode?) {
                // Resetting here makes each new selection start without the Select all state.
                selectAllClicked = false
            }
        }
    }

    /**
     * Scales resource to the content width (screen width minus 16 dp on each side) and keeps its
     * aspect ratio. Example: a 600 by 400 bitmap on a 1080 px screen at density 3 becomes 984 by
     * 656. A bitmap with zero or negative size returns null. The scaled copy is a new bitmap made
     * without filtering.
     */
    fun createScaledDrawable(imageView: ImageView, resource: Bitmap): BitmapDrawable? {
        if (resource.getHeight() <= 0 || resource.getWidth() <= 0) {
            return null
        }
        // Height over width. Multiplied by the target width below, it gives the target height.
        val widthHeightRatio = resource.getHeight().toFloat() / resource.width.toFloat()

        val screenWidth = getScreenSize(imageView.context).x

        val targetWidth = (screenWidth - 16.dpToPx() * 2).toFloat()

        val targetHeight = (targetWidth * widthHeightRatio).toInt()

        return if (targetWidth != 0f || targetHeight != 0) {
            BitmapDrawable(
                imageView.context.resources,
                Bitmap.createScaledBitmap(
                    resource,
                    targetWidth.toInt(),
                    targetHeight,
                    false
                )
            )
        } else null
    }

    /**
     * Always shows two decimals, with the separators of getAppLocale. Example: 1234.5 gives
     * "1,234.50" for Locale.US. Null gives an empty string.
     */
    fun formatDecimal(number: Double?): String {
        number ?: return ""
        return NumberFormat.getInstance(getAppLocale()).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
        }.format(number)
    }


    /**
     * Groups digits with the app locale's separator. Example: 1234567 gives "1,234,567" for
     * Locale.US. On any throwable, the plain digits are returned.
     */
    fun formatCount(count: Long): String {
        return try {
            String.format(getAppLocale(), "%,d", count)
        } catch (e: Throwable) {
            count.toString()
        }
    }

    /**
     * Returns an unstarted, linear 700 ms animator of the view's backgroundColor, from c5_6 to c1,
     * interpolated in ARGB. Colours come from the view's context, or from the application when
     * view is null.
     */
    fun createBackgroundColorAnimator(view: View?): ObjectAnimator {
        val ctx = view?.context ?: NewsApplication.instance
        return ObjectAnimator.ofArgb(
            view,
            "backgroundColor",
            *intArrayOf(
                ContextCompat.getColor(ctx, R.color.c5_6),
                ContextCompat.getColor(ctx, R.color.c1)
            )
        ).apply {
            interpolator = LinearInterpolator()
            duration = 700L
        }
    }

    /**
     * Resolves the colour resource and drops its alpha byte, so 0x80336699 gives "#336699". The
     * result always has six upper-case hex digits.
     */
    fun colorToHex(ctx:Context,color: Int): String {
        val rgb = ContextCompat.getColor(ctx,color) and 0x00FFFFFF
        return String.format("#%06X", rgb)
    }

    /**
     * Returns ic_switch_location tinted with the given colour resource. If wrapping or tinting
     * throws, the untinted drawable is returned, and null if even that fails.
     */
    fun getTintedIcon(context: Context, colorResId: Int): Drawable? {
        val color = ContextCompat.getColor(context, colorResId)
        return try {
            AppCompatResources.getDrawable(context, R.drawable.ic_switch_location)?.let {
                DrawableCompat.wrap(it).apply {
                    DrawableCompat.setTint(this, color)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            try {
                AppCompatResources.getDrawable(context, R.drawable.ic_switch_location)
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Maps the app's language code to the Locale used for number formatting. Any code not listed
     * falls back to Locale.US.
     */
    fun getAppLocale(): Locale {
        return when (LocaleManager.getCurrentLanguage().code) {
            "kr" -> Locale.KOREA
            "jp" -> Locale.JAPAN
            "ta" -> Locale("ta", "IN")
            "hi" -> Locale("hi", "IN")
            "bn" -> Locale("bn", "IN")
            "fr" -> Locale.CANADA_FRENCH
            "es" -> Locale("es", "US")
            "id" -> Locale("id", "ID")
            "pt_br" -> Locale("pt", "BR")
            else -> Locale.US
        }
    }

    /**
     * Returns the current window bounds on API 30 and up, and the real display size below that.
     * Without a WindowManager, the point stays 0 by 0. If the lookup throws, 1080 by 1920 is
     * returned.
     */
    fun getScreenSize(context: Context): Point {
        val point = Point()
        try {
            val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java) ?: return point

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = windowManager.currentWindowMetrics
                val bounds = metrics.bounds
                point.x = bounds.width()
                point.y = bounds.height()
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay?.getRealSize(point)
            }
        } catch (e: Exception) {
            point.x = 1080
            point.y = 1920
        }
        return point
    }


    /**
     * Converts sp to pixels with the system display metrics rather than the resources of any
     * particular context.
     */
    fun Number.spToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * Converts dp to pixels with the system display metrics. Example: 16 at density 3.0 gives
     * 48.0.
     */
    fun Number.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * Loads orgImgUrl directly into imageView, skipping imgUrl and the failed-id bookkeeping, but
     * only while lifecycleScope is active. The launched coroutine is cancelled with that
     * lifecycle. Failures are swallowed by ImageLoadListener and never reported.
     */
    fun loadFallbackImage(
        news: News?,
        imageView: ImageView?,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        news ?: return
        imageView ?: return
        if (lifecycleScope.isActive) {
            lifecycleScope.launch(Dispatchers.IO) {
                val imageRequest = Glide.with(imageView.context)
                    .load(news.orgImgUrl)
                    .listener(ImageLoadListener())
                    .placeholder(PictureLoadingDrawable(imageView.context))
                    .centerCrop().diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    )
                // Glide requires into() to run on the main thread, so only building the request
                // happens on IO.
                withContext(Dispatchers.Main) {
                    imageRequest.into(imageView)
                }
            }
        }
    }

    /**
     * Hides the soft keyboard through the window of the focused view. With nothing focused, it
     * does nothing.
     */
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        val focusedView = activity.currentFocus
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 2)
        }
    }

    fun isRefreshing(layout: SwipeRefreshLayout): Boolean = isRefreshIndicatorVisible(layout)

    /**
     * Reads a private field of SwipeRefreshLayout by reflection and reports whether that view is
     * VISIBLE. The field name depends on the library build, so a missing or inaccessible field is
     * printed and gives false.
     */
    fun isRefreshIndicatorVisible(layout: SwipeRefreshLayout): Boolean {
        try {
            // "M" is the field holding the refresh indicator view
            val swipeBackViewField = SwipeRefreshLayout::class.java.getDeclaredField("M")
            swipeBackViewField.isAccessible = true

            val swipeBackView = swipeBackViewField.get(layout) as View

            return swipeBackView.visibility == View.VISIBLE
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Glide listener that lets loaded images through (returns false) and treats every failure as
     * handled (returns true), so no error drawable is set and the placeholder stays.
     */
    class ImageLoadListener() : RequestListener<Drawable> {
        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
            return false
        }

        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
            return true
        }

    }

    /**
     * Cover loader for rows that have a foreground image view. Without foregroundView, or when the
     * cover is landscape or its size is unknown, it falls back to bindNewsImage. Otherwise the
     * blurred, centre-cropped image fills imageView, and once that is ready, the same URL goes
     * unblurred into foregroundView. URL choice and failure recording follow bindNewsImage.
     */
    fun loadNewsCoverImage(
        imageView: ImageView?,
        foregroundView: ImageView?,
        typeIcon: ImageView?,
        news: News?,
        onFailLoadImage: ((View, Any?, TrackingEvent) -> Unit)?,
    ) {
        imageView ?: return
        news ?: return
        try {

            if (foregroundView == null) {
                bindNewsImage(imageView, typeIcon, news, onFailLoadImage)
                return
            }
            val coverImageSize = news.coverImageSize


            // x > y marks a landscape cover. Portrait and square covers, such as 720 by 1280 or
            // 800 by 800, continue to the blurred path below.
            if (coverImageSize == null || coverImageSize.x > coverImageSize.y) {
                foregroundView.visibility = View.GONE
                bindNewsImage(imageView, typeIcon, news, onFailLoadImage)
                return
            }

            if (news.isVideoNews()) {
                typeIcon?.visibility = View.VISIBLE
                typeIcon?.setImageResource(R.drawable.icon_video)
            } else if (news.isVoiceNews()) {
                typeIcon?.visibility = View.VISIBLE
                typeIcon?.setImageResource(R.drawable.ic_audio_frequency_list)
            } else {
                typeIcon?.visibility = View.GONE
            }
            val orgImgUrl = news.orgImgUrl
            var loadUrl: String
            var needSetFailedResult = false

            if (orgImgUrl.isEmpty()) {
                imageView.setImageDrawable(
                    PictureLoadingDrawable(
                        imageView.context
                    )
                )
            } else {
                if (news.imgUrl.isNotEmpty() && !failedImageNewsIds.contains(news.newsId)) {
                    needSetFailedResult = true
                    loadUrl = news.imgUrl
                } else {
                    loadUrl = orgImgUrl
                }


                val currentTimeMillis = System.currentTimeMillis()

                val requestBuilder = Glide.with(imageView.context)
                    .load(loadUrl)
                    .placeholder(PictureLoadingDrawable(imageView.context))

                val blurredRequest = requestBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

                // blurred copy in the background, the sharp image goes on top once loaded
                val transformation = BlurTransformation(25, 3)

                val markFailed = needSetFailedResult
                val finalUrl = loadUrl
                val request = blurredRequest.apply(RequestOptions.bitmapTransform(transformation))
                    .listener(object : RequestListener<Drawable> {

                        override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                            // The sharp copy is requested only after the blurred one succeeds,
                            // with Glide's default options and no listener.
                            foregroundView.visibility = View.VISIBLE
                            Glide.with(imageView.context)
                                .load(finalUrl)
                                .into(foregroundView)
                            return false
                        }

                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                            if (markFailed) {
                                failedImageNewsIds.add(news.newsId)
                            }

                            if (!NewsApplication.timestamps.containsKey("common_" + news.id)) {
                                onFailLoadImage?.invoke(imageView, news, TrackingEvent.LOAD_CACHE_IMAGE)

                            }
                            return true
                        }
                    })
                request.into(imageView)
            }

        } catch (throwable: Throwable) {
        }
    }

    /**
     * Passes on the first value the wrapper receives and then removes the wrapper, so observer
     * sees at most one change. If the LiveData already holds a value, that value is delivered once
     * owner is at least started.
     */
    fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
        val liveData = this
        observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                liveData.removeObserver(this)
            }
        })
    }

    /**
     * Posts CoverLoadCallback with view and i to the view's message queue, so it runs on the UI
     * thread after work already queued there, such as a pending layout.
     */
    fun scrollToPositionSafely(view: RecyclerView, i: Int) {
        view.post(CoverLoadCallback(view, i))
    }

    /**
     * Each level above 1 adds 2 sp to baseSize: with base 14, level 3 gives 18 sp, level 1 gives
     * 14 sp and level 0 gives 12 sp.
     */
    fun TextView.setTextSizeByLevel(textSizeLevel: Int, baseSize: Int) {
        setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            ((textSizeLevel - 1) * 2 + baseSize).toFloat()
        )
    }


    /**
     * Span that forwards taps to onTextClick and draws its text underlined in colorRes, resolving
     * the colour each time it is drawn.
     */
    fun createLinkSpan(
        context: Context,
        colorRes: Int,
        onTextClick: (View) -> Unit
    ): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTextClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, colorRes)
                ds.isUnderlineText = true
            }
        }
    }

    /** The current city's name for location labels, read off the main thread. */
    suspend fun getCurrentLocationSuspend(): String =
        withContext(Dispatchers.IO) { app.location.CityLocator.currentCityName() }

    /** formatCount for counts held as Int (points, likes). */
    fun formatCount(count: Int): String = formatCount(count.toLong())

    /** Colours every occurrence of query in text (case ignored); an empty query changes nothing. */
    fun applyHighlight(text: SpannableString, color: Int, query: String?): SpannableString {
        if (query.isNullOrEmpty()) return text
        var start = text.indexOf(query, 0, ignoreCase = true)
        while (start >= 0) {
            text.setSpan(
                android.text.style.ForegroundColorSpan(color),
                start,
                start + query.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The search resumes after the whole match, so matches never overlap: "aaa" with query
            // "aa" gets one span, at 0. The spans are added to text itself, and that same object
            // is returned.
            start = text.indexOf(query, start + query.length, ignoreCase = true)
        }
        return text
    }

    /** enableCopyMenu in the extension form the post holder calls. */
    @JvmName("enableCopyMenuOf")
    fun TextView.enableCopyMenu(news: News?) = enableCopyMenu(this, news)

    /** Loads a list row's news image into its image view, with no placeholder colour. */
    fun loadNewsImage(news: News, binding: app.binding.NewsItemBinding, onFailLoadImage: (View, Any, TrackingEvent) -> Unit) =
        loadNewsImage(binding.newsImage, news, 0) { v, data, event -> onFailLoadImage(v, data ?: news, event) }

}

/**
 * Each call makes its own LongRef, so views set up this way share no timing state. The LongRef,
 * 500 ms and action are passed to DebouncedClickListener.
 */
fun View.setOnDebouncedClickListener(action: (View) -> Unit) {
    val lastClickTime = Ref.LongRef()

    setOnClickListener(DebouncedClickListener(lastClickTime, 500L, action))
}

/**
 * Wraps a plain OnClickListener so it goes through the same debounced path.
 */
fun View.setOnDebouncedClickListener(listener: View.OnClickListener) {
    setOnDebouncedClickListener { listener.onClick(it) }
}
