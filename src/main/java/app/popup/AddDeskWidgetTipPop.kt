/*
 * Builds a full-screen popup with a transparent background, showing a card that offers to add the
 * news desk widget or show more widgets, plus a close action. Every button ends in dismissDelayed,
 * and the add and more buttons first record in MMKV that the user acted on the tip. Showing goes
 * through showAsDropDown, which installs a touch interceptor, marks the tip as shown, loads data
 * and places the popup at the bottom of the window.
 */
package app.popup

import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ConstraintCardBinding
import app.repository.offline.NewsRepository
import app.util.CrashReporter
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.UpEventHelper
import app.util.launchWhenPaused
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.deskwidget.LongNewsDeskWidget
import com.tencent.mmkv.MMKV
import widget.DeskWidgetHelper

class AddDeskWidgetTipPop(activity: FragmentActivity) : BasePopup(activity) {

    var binding: ConstraintCardBinding

    private val lazyValue = lazy { NewsRepository.instance }

    init {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_add_desk_widget_tip_pop, null, false)
        binding = ConstraintCardBinding.bind(view)

        binding.actionClose.setOnDebouncedClickListener {
            dismissDelayed()
        }

        // A failed MMKV write is caught, so it only loses the flag; the click still reports, adds
        // the widget and dismisses.
        binding.tvAdd.setOnDebouncedClickListener {
            try {
                MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
            } catch (e: Exception) {
                e.toString()
            }

            UpEventHelper.reportEventWithValue("WidgetPop_Add_Click", "From", fromSource)
            // The widget request is made only while the activity is at least STARTED; otherwise
            // the click just dismisses.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                DeskWidgetHelper.addDeskWidget(activity, LongNewsDeskWidget::class.java, DeskWidgetHelper.DeskWidgetSource.WidgetPopNews)
            }
            dismissDelayed()
        }

        // This writes the same flag as the add button, so either choice counts as acting on the
        // tip; closing writes nothing.
        binding.tvMore.setOnDebouncedClickListener {
            try {
                MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
            } catch (e: Exception) {
                e.toString()
            }

            DeskWidgetHelper.showMoreWidgets(activity, DeskWidgetHelper.DeskWidgetSource.WidgetPopNews)
            dismissDelayed()
        }

        // The window covers the whole screen and takes focus, and outside touches are off, so
        // touches reach the interceptor set in showAsDropDown.
        setContentView(binding.root)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false

        isReady = true
        launchWhenPaused(activity.lifecycleScope, activity.lifecycle) {
            dismiss()
        }
    }

    // Dismisses the pop from a coroutine.
    private fun dismissDelayed() {
        // Launches dismissIfActive rather than calling dismiss directly, so dismissal happens
        // from a coroutine.
        MainScope().launch { dismissIfActive() }
    }

    /**
     * Returns a new event copied from motionEvent with only y moved down by the status bar height.
     * For example, y 100 with a 72px bar gives 172. If the dimen is missing, the id is 0 and y is
     * unchanged.
     */
    fun adjustForStatusBar(motionEvent: MotionEvent): MotionEvent {
        var y = motionEvent.y
        val baseContext = NewsApplication.Companion.getBaseContext()
        val resourceId = baseContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            y += baseContext.resources.getDimensionPixelSize(resourceId).toFloat()
        }

        return MotionEvent.obtain(
            motionEvent.downTime,
            motionEvent.eventTime,
            motionEvent.action,
            motionEvent.x,
            y,
            motionEvent.pressure,
            motionEvent.size,
            motionEvent.metaState,
            motionEvent.xPrecision,
            motionEvent.yPrecision,
            motionEvent.deviceId,
            motionEvent.edgeFlags
        )
    }

    override fun getActivity(): FragmentActivity {
        return activity
    }

    /**
     * This does not drop down from the anchor: it shows at the bottom of the anchor's window with
     * no offset. A call while already showing, or with a null anchor, does nothing, and throwables
     * are printed rather than thrown.
     */
    override fun showAsDropDown(anchor: View?) {
        if (isShowing || anchor == null) return
        try {
            // The interceptor is set before showing, so the first touches already pass through it.
            setTouchInterceptor(AddDeskWidgetTipTouchListener(this, anchor))
            try {
                // The shown flag is written before showAtLocation, so it is set even if showing
                // later throws.
                MMKV.defaultMMKV().encode("has_show_add_desk_news_widget_tip_dialog", true)
            } catch (e: Exception) {
                e.toString()
            }
            activity.lifecycleScope.launch { setData() }
            val activity = this.activity
            NewsUiUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.translucent20))
            CrashReporter.instance.logInfo("AddDeskWidgetTipPop showAtLocation")
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    companion object {
        /**
         * Shared by all instances and reported as the From value on add clicks.
         */
        var fromSource: String = "NewsDetail"
    }

    /** The host activity under the name the touch splitter reads. */
    val activity2: FragmentActivity
        get() = activity

    /** The news store the tip reads its two news items from. */
    internal val newsRepository: NewsRepository
        get() = NewsRepository.instance
}
