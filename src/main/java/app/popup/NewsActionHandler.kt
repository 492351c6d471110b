/*
 * Shows one news card in a bottom, non-focusable popup, at most once, because a stored flag blocks
 * every later show. setNews must come first: it stores the news and reports whether a cover
 * exists, preloading it if so. showAsDropDown checks the flag and the news, clears the stored
 * deep-link data, binds the card and shows it at the bottom of the screen. Tapping the card opens
 * the detail page and closes the popup shortly after, while the close button closes it at once.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.RecommendNewsPopBinding
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.util.UpEventHelper as Analytics
import app.util.CrashReporter
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.PrefsStore
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.widget.PopupWindow
import kotlinx.coroutines.delay

class NewsActionHandler(activity: FragmentActivity) : ActivityPopup(activity) {

    private var news: News? = null
    var binding: RecommendNewsPopBinding? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Makes the dismiss listener be set only on the first showAsDropDown call, even if that show
     * is then refused.
     */
    var loadStarted = false


    init {
        val b = RecommendNewsPopBinding.inflate(LayoutInflater.from(activity))
        binding = b
        b.actionClose.setOnDebouncedClickListener {
            Analytics.reportSimpleEvent("DeepLink_Dialog_Close")
            // The dismiss runs in a coroutine on the main thread.
            MainScope().launch { dismiss() }
        }

        contentView = b.root
        animationStyle = R.style.popwin_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        ready = true

    }

    override fun getActivity(): FragmentActivity {
        return activity
    }

    fun bindNews() {
        // Binding needs both the view binding and a news item set by setNews, and otherwise leaves
        // the views as they are.
        val b = binding ?: return
        val news = news ?: return
        b.newsTitle.text = news.title
        b.tvTime.text = news.getPublish(activity)
        b.tvMediaName.text = news.mediaName

        NewsUiUtils.loadNewsCoverImage(
            b.newsImage, b.newsImageTop, b.imgVideoFlag,
            news, NewsCardCallback()
        )

        b.newsContent.setOnDebouncedClickListener {
            // History news opens with the type "historyToday", and any other news with "foryou".
            val type = if (news.isHistoryNews()) "historyToday" else "foryou"

            NewsDetailNavigator.launch(activity, NewsDetailNavigator.IntentParams().apply {
                newsAutoId = news.id
                newsId = news.newsId
                fromSource = 100016
                upEventFrom = "DeepLinkDialog"
                forceType = type
            })

            // The popup closes 400 ms after the detail page is launched.
            NewsCoroutines.mainScope.launch { delay(400); dismiss() }
        }
    }

    fun setNews(news: News?, onLoadCallBack: ((success: Boolean) -> Unit)) {
        // A null news item is ignored, and the callback is not called.
        if (news == null) {
            return
        }

        // Passing the news that is already set (same id) returns without calling the callback.
        if (this.news != null && news.id == this.news!!.id) {
            return
        }
        this.news = news
        // TextUtils.isEmpty treats a null cover as empty, so either case reports false and
        // preloads nothing.
        if (TextUtils.isEmpty(news.cover)) {
            onLoadCallBack(false)
        } else {
            NewsUiUtils.preloadImage(news.cover)
            onLoadCallBack(true)
        }

        news.toString()
    }

    override fun showAsDropDown(v: View?) {
        if (!loadStarted) {
            loadStarted = true
            activity.lifecycleScope.launch {
                // The colour is read when the coroutine runs. If it is translucent20, c1 is
                // restored on dismiss instead.
                val oldColor = activity.window.statusBarColor
                var color = oldColor
                if (color == activity.getColor(R.color.translucent20)) {
                    color = activity.getColor(R.color.c1)
                }
                setOnDismissListener(StatusBarRestoreListener(color))
            }
        }
        if (!isShowing && v != null) {
            try {
                val defaultStorage = PrefsStore.instance
                // The flag lives in PrefsStore, so once any instance has shown the card, later
                // calls on any instance return here.
                if (defaultStorage.getBoolean("deep_link_dialog_show")) {
                    return
                }
                if (this.news == null) {
                    return
                }
                Analytics.reportSimpleEvent("DeepLink_Dialog_Show")
                // The flag is set and the deep-link data cleared before the show, so a failing
                // showAtLocation still counts as shown.
                defaultStorage.putBoolean("deep_link_dialog_show", true)
                defaultStorage.putObject("deep_link_news", null)
                defaultStorage.remove("deeplink_event_key")
                Analytics.deepLinkNewsId = null
                bindNews()
                CrashReporter.instance.logInfo("DeepLinkNewsPop showAtLocation")
                // The anchor only supplies the window. The popup sits at the bottom with zero
                // offsets.
                showAtLocation(v, Gravity.BOTTOM, 0, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Passed to the cover loader as its callback, and it ignores every call.
     */
    private class NewsCardCallback(
    ) : (View, Any?, TrackingEvent) -> Unit {


        override fun invoke(
            view: View,
            any: Any?,
            event: TrackingEvent,
        ) {
        }
    }


    /** Puts the status bar back to the given colour when the popup closes. */
    private inner class StatusBarRestoreListener(private val color: Int) : PopupWindow.OnDismissListener {
        /**
         * Restores the colour captured on the first showAsDropDown call.
         */
        override fun onDismiss() {
            NewsUiUtils.setStatusBarColor(activity, color)
        }
    }
}
