/*
 * A full-screen, focusable popup that shows one news item as a card at the bottom of the activity.
 * A caller sets news and source, and optionally readCallback, then calls showAsDropDown(anchor).
 * That call reports show events, binds the card, tints the status bar and shows the popup at the
 * bottom through the base class's guarded showAtLocation. A tap on the card content after
 * clickIntervalMs closes the popup. Depending on source, it then runs readCallback, opens the news
 * through NewsDetailNavigator, or both. The close controls and an activity pause also dismiss it.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.NewsCardBinding2
import app.news.detail.NewsDetailNavigator
import app.util.CrashReporter
import app.util.NewsUiUtils
import app.util.UpEventHelper
import app.util.launchWhenPaused
import com.google.android.material.card.MaterialCardView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RecommendNewsSmallPop(activity: FragmentActivity) : ActivityPopup(activity) {

    /********ui******/
    var binding: NewsCardBinding2?=null
    /**
     * Becomes true only at the end of init; showAsDropDown shows nothing while it is false.
     */
    private var ready2 = false
    /**
     * Minimum gap after showTime before a content tap counts. Example with 1000: shown at 10000, a
     * tap at 10600 is ignored and one at 11200 is handled.
     */
    private var clickIntervalMs= 0L
    private var showTime = 0L

    var news: News? = null
    /**
     * "ReadOriginal" runs readCallback instead of opening the detail when a callback is set; any
     * other value runs the callback and then opens the detail.
     */
    var source = "ReadOriginal"
    var readCallback: (() -> Unit)? = null

    /**
     * Returns a new event copied from the input with y moved down by the status bar height and x
     * unchanged. Example: y 40 with a 63px status bar gives 103.
     */
    fun adjustForStatusBar(event: MotionEvent): MotionEvent {
        val mainY = event.y
        val resources = NewsApplication.appContext.resources
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension is not found, and then the event is not
        // shifted.
        val statusBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
        return MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            event.action,
            event.x,
            (mainY + statusBarHeight),
            event.pressure,
            event.size,
            event.metaState,
            event.xPrecision,
            event.yPrecision,
            event.deviceId,
            event.edgeFlags
        )
    }
    init{
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_recommend_news_pop_small, null, false)
        binding = view.run {
            // A missing child view fails the same way a generated view binding does
            fun <T : View> requireView(id: Int): T = findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            val closeImg = requireView<MaterialCardView>(R.id.action_close)
            val shareImg = requireView<FrameLayout>(R.id.action_close_big)
            requireView<Barrier>(R.id.barrier)
            // The binding constructor takes the views by position, so this order must match its
            // parameter order.
            NewsCardBinding2(
                this as ConstraintLayout,
                closeImg,
                shareImg,
                requireView(R.id.card),
                requireView(R.id.img_video_flg),
                requireView(R.id.news_content),
                requireView(R.id.news_image),
                requireView(R.id.news_title),
                requireView(R.id.title),
                requireView(R.id.tv_desc),
            )
        }
        binding?.apply{
            coverCard.setOnClickListener {
                // Hiding root after dismiss keeps the card invisible until the next successful
                // showAsDropDown sets it VISIBLE again.
                binding?.root?.let { root -> dismiss();  root.visibility = View.GONE }
            }
            coverFrame.setOnClickListener {
                // The larger area closes the popup like the close button
                coverCard.performClick()
            }
            val view = root
            contentView = view
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable, so the popup takes key input while it is shown.
        isFocusable = true
        isOutsideTouchable = false
        ready = true
        // On pause the popup is dismissed if the activity is still alive; a failure is logged, not
        // thrown.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dismiss()
                }
            } catch (e: Throwable) {
                CrashReporter.instance.logError("dismiss:", e)
            }
        }
        clickIntervalMs = 1000L
        ready2 = true
    }

    override fun showAsDropDown(anchor: View?) {
        // A second call while showing, or a null anchor, does nothing; this override never calls
        // the base version.
        if(!isShowing && anchor != null) {
            try {
                // Any ACTION_OUTSIDE event the interceptor receives is also sent to the anchor;
                // returning false leaves the popup's own handling unchanged.
                setTouchInterceptor(object : View.OnTouchListener {
                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        if (event.action == MotionEvent.ACTION_OUTSIDE) {
                            // Pass the touch on to the anchor, shifted by the status bar height
                            anchor.dispatchTouchEvent(adjustForStatusBar(event))
                        }
                        return false
                    }
                })
                // With no news set, nothing is shown and no event is reported, silently.
                if(ready2 && news != null) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        UpEventHelper.reportEventWithValue(
                            "HotNews_Dialog_Show",
                            "From",
                            this.source
                        )
                        news?.let {
                            RecommendModuleActionEvent.onEvent(
                                "Web",
                                "HotNews_Dialog",
                                "show",
                                it
                            )
                        }
                        // Recorded before binding so the click interval is measured from this
                        // show.
                        this.showTime = System.currentTimeMillis()
                        bindNews()
                        binding?.root?.visibility = View.VISIBLE
                        // Order matters: the status bar is set to translucent20 first, so the
                        // showAtLocation below stores c1 as savedStatusBarColor unless the
                        // activity is WeatherDetailActivity.
                        val color = ContextCompat.getColor(activity, R.color.translucent20)
                        NewsUiUtils.setStatusBarColor(activity, color)
                        CrashReporter.instance.logInfo("RecommendNewsPop showAtLocation")
                        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
                    }
                }
            } catch (e: Throwable) {
                // Failures while showing are only printed, not sent to CrashReporter.
                e.printStackTrace()
            }
        }
    }

    fun bindNews(){
        // Without news or binding there is nothing to bind, so the card keeps its previous
        // content.
        val news = this.news ?: return
        val binding = this.binding ?: return
        binding.titleView.text = news.title
        binding.sourceView.text = news.mediaName
        binding.timeView.text = news.content

        NewsUiUtils.loadNewsCoverImage(
            binding.coverImage, null, binding.imgVideoFlg, news, null
        )
        NewsUiUtils.setOnDebouncedClickListener(binding.contentLayout) { _ ->
            if(System.currentTimeMillis() - showTime >= clickIntervalMs) {

                if (!activity.isFinishing) {
                    // Launched on the main scope, so the dismiss runs after this handler returns,
                    // after the callback or navigation below has started.
                    MainScope().launch {
                        ClosePopTask(this@RecommendNewsSmallPop).execute()
                    }

                    if(!activity.isFinishing)
                    try {
                            if (source == "ReadOriginal"){
                                val readCall = readCallback
                                if (readCall != null){
                                    readCall.invoke()
                                }else{
                                    NewsDetailNavigator.openHotNewsDialog(activity, news)
                                }
                            }else{
                                readCallback?.invoke()
                                NewsDetailNavigator.openHotNewsDialog(activity, news)
                            }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Reported even when the activity is finishing and no navigation happened.
                UpEventHelper.reportEventWithValue(
                    "HotNews_Dialog_Read_Click",
                    "From",
                    source
                )
                this.news?.let { popupNews ->
                    RecommendModuleActionEvent.onEvent(
                        "Web",
                        "HotNews_Dialog",
                        "click",
                        popupNews
                    )
                }
            }
        }
    }

    override fun getActivity(): FragmentActivity {
        return activity
    }

    /** source under the name the close click reports it by. */
    val from: String
        get() = source
}
