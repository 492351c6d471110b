/*
 * Hosts a full-window popup that recommends one news item and routes a tap on it to a callback or
 * the hot-news dialog. showNews only records the item to present, while showAsDropDown first
 * applies any deep-link news stored in MMKV, then binds and shows whatever item is current. The
 * show time recorded there gates taps in bindNews, which dismisses the popup before routing the
 * tap. The close button, the lifecycle callback set in init and an accepted tap all end in
 * dismiss, each guarded against a finishing or destroyed activity.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.RecommendNewsPopBinding
import json.GsonProvider
import app.news.detail.NewsDetailNavigator
import app.util.CrashReporter
import app.util.NewsUiUtils
import app.util.UpEventHelper
import app.util.launchWhenPaused
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LoadDeepLink
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TipPopupHost(activity: FragmentActivity) : ActivityPopup(activity) {
    internal var binding: RecommendNewsPopBinding? = null
    var currentNews: News? = null
    /**
     * Wall-clock time of the last show, compared with minShowInterval so taps that come too soon
     * after the popup appears are ignored.
     */
    private var lastShowTime: Long = 0
    var hasNewNews: Boolean = false
    /**
     * Source label sent with the show and click events and used to pick how a tap is routed; each
     * accepted showNews call overwrites it.
     */
    var fromSource: String = "NewsDetail"
    var onDismissCallback: (() -> Unit)? = null

    init {
        val inflate = RecommendNewsPopBinding.inflate(LayoutInflater.from(activity))
        binding = inflate
        inflate.btnClose.setOnClickListener { dismiss() }
        // Read forwards to the news content's click, so both buttons go through the one debounced
        // handler installed in bindNews.
        inflate.btnRead.setOnClickListener { inflate.newsContent.performClick() }
        contentView = binding!!.root
        // The background is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        // The popup covers the whole window in both directions.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false
        configured = true
        // Closes the popup when the activity's lifecycle moves on
        launchWhenPaused(activity.lifecycleScope, activity.lifecycle) {
            try {
                if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
                    dismiss()
                }
            } catch (e: Throwable) {
                CrashReporter.logThrowable("dismiss:", e)
            }
        }
    }

    /**
     * Taps within this many milliseconds of lastShowTime are ignored; for example, shown at 5000
     * and tapped at 5600 gives 600, below 1000, so the tap does nothing.
     */
    private var minShowInterval: Long = 1000
    /**
     * The whole show path in showAsDropDown runs only while this is true.
     */
    private var deepLinkEnabled = true

    companion object {
        const val INITIAL_STATE = 0
    }

    // Shifts the event down by the status bar height
    fun trySkipPlayer(event: MotionEvent): MotionEvent {
        val oldY = event.y
        val resources = NewsApplication.appContext().resources
        // When the platform has no status_bar_height dimen, getIdentifier returns 0 and the shift
        // falls back to 0.
        val statusBarHeight = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        ).takeIf { it > 0 }?.let { resources.getDimensionPixelSize(it) } ?: 0
        // Copies every field except y into a new event; for example, y = 100 with a 63-pixel
        // status bar gives 163, and the original event is left unchanged.
        val dispatchTouchEvent = MotionEvent.obtain(
            event.downTime, event.eventTime, event.action,
            event.x, oldY + statusBarHeight, event.pressure,
            event.size, event.metaState, event.xPrecision,
            event.yPrecision, event.deviceId, event.edgeFlags
        )
        return dispatchTouchEvent
    }

    /**
     * Fills the popup views from currentNews and installs the tap handler; returns without doing
     * anything if the binding or currentNews is missing.
     */
    private fun bindNews() {
        val instance = binding ?: return
        val currentNews = currentNews ?: return
        instance.newsTitle.text = currentNews.title
        instance.tvTime.text = currentNews.getPublish(activity)
        instance.tvMediaName.text = currentNews.mediaName
        NewsUiUtils.loadNewsCoverImage(
            instance.newsImage,
            instance.newsImageTop,
            instance.imgVideoFlag,
            currentNews,
            null
        )
        NewsUiUtils.setOnDebouncedClickListener(instance.newsContent) { _: View ->
            val currentTimeMillis = System.currentTimeMillis()
            // Measured from lastShowTime, which showAsDropDown sets just before it binds.
            if (currentTimeMillis - lastShowTime >= minShowInterval) {
                if (!activity.isFinishing) {
                    // The dismissal is launched as a coroutine instead of running inline, and it
                    // rechecks the activity and showing state when it runs.
                    MainScope().launch {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
                                dismiss()
                            }
                        } catch (e: Throwable) {
                            CrashReporter.logThrowable("dismiss:", e)
                        }
                    }
                    if (!activity.isFinishing) {
                        try {
                            // For NewsDetail and Weather a set callback replaces opening the
                            // hot-news dialog; any other source runs the callback and then opens
                            // the dialog.
                            when (fromSource) {
                                "NewsDetail", "Weather" -> {
                                    val callback = onDismissCallback
                                    if (callback != null) {
                                        callback.invoke()
                                    } else {
                                        currentNews?.let { NewsDetailNavigator.openHotNewsDialog(activity, it) }
                                    }
                                }
                                else -> {
                                    onDismissCallback?.invoke()
                                    currentNews?.let { NewsDetailNavigator.openHotNewsDialog(activity, it) }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Logged for every tap past the interval check, even when the activity is
                // finishing and nothing was routed.
                UpEventHelper.logEvent("HotNews_Dialog_Read_Click", "From", fromSource)
                this@TipPopupHost.currentNews?.let {
                    RecommendModuleActionEvent.onEvent("foryou", "HotNews_Dialog", "click", it)
                }
            }
        }
    }

    /**
     * Records a news item to present without showing it; callback gets false only when the item is
     * accepted but has no cover, and true when it is rejected as empty or its cover is being
     * preloaded.
     */
    fun showNews(
        newNews: News?,
        from: String,
        callback: ((Boolean) -> Unit)?,
    ) {
        // A null item or id 0 counts as nothing to show: callback gets true and the current item
        // is kept.
        if (newNews == null || newNews.id == 0L) {
            callback?.invoke(true)
            return
        }
        val currentNews = currentNews
        // Offering the current item again returns without invoking callback and leaves hasNewNews
        // and fromSource unchanged.
        if (currentNews != null && newNews.id == currentNews.id) {
            return
        }
        hasNewNews = true
        this.currentNews = newNews
        this.fromSource = from
        if (TextUtils.isEmpty(newNews.cover)) {
            callback?.invoke(false)
        } else {
            NewsUiUtils.preloadImage(newNews.cover)
            callback?.invoke(true)
        }
        newNews.toString()
    }

    override fun showAsDropDown(view: View?) {
        if (isShowing || view == null) {
            return
        }
        try {
            // Installed on every show attempt, before it is known whether the popup will appear.
            setTouchInterceptor(OutsideTouchListener(this, view))
            if (deepLinkEnabled) {
                // A failure while reading or parsing the stored value yields a null link, and the
                // current item stays as it is.
                val link: LoadDeepLink? = try {
                    var json = ""
                    try {
                        val value = MMKV.defaultMMKV().decodeString("deeplink_event_key")
                        if (value != null) {
                            json = value
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    GsonProvider.get().fromJson(json, LoadDeepLink::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                link?.news.toString()
                try {
                    // Removed after the read whether or not it parsed, so one stored deep link is
                    // applied at most once.
                    MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                } catch (e: Exception) {
                    e.toString()
                }
                if (link?.news != null) {
                    // Goes through showNews, so a deep-link item with id 0 or the same id as the
                    // current item changes nothing.
                    showNews(link.news, "DeepLink", null)
                }
                try {
                    // Written on every show attempt, even when the popup ends up not shown.
                    MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
                } catch (e: Exception) {
                    e.toString()
                }
                // Without a current item, from this deep link or an earlier showNews call, the
                // popup is not shown and no event is logged.
                if (currentNews != null && !activity.isFinishing && !activity.isDestroyed && !isShowing) {
                    UpEventHelper.logEvent("HotNews_Dialog_Show", "From", fromSource)
                    currentNews?.let {
                        RecommendModuleActionEvent.onEvent("foryou", "HotNews_Dialog", "show", it)
                    }
                    // Recorded before showing, so the tap interval in bindNews counts from here.
                    lastShowTime = System.currentTimeMillis()
                    bindNews()
                    NewsUiUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.translucent20))
                    CrashReporter.log("RecommendNewsPop showAtLocation")
                    showAtLocation(view, 80, 0, 0)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** The touch splitter's name for trySkipPlayer: the event moved down by the status bar. */
    fun adjustForStatusBar(event: MotionEvent): MotionEvent = trySkipPlayer(event)
}
