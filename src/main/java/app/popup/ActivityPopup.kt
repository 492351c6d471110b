/*
 * A PopupWindow base tied to a FragmentActivity that guards the show and update overloads it
 * overrides. Each guarded show does nothing once the activity is finishing or destroyed. Otherwise
 * it records the window's current status bar color through adjustStatusBarColor and then shows.
 * Any Throwable from a show, or an IllegalArgumentException from an update, is logged through
 * CrashReporter rather than thrown. Dismissal is reported to popupListener through a dismiss
 * listener installed at construction. The ready flag can also be reached under three other
 * property names that read and write the same field.
 */
package app.popup

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.util.CrashReporter
import app.util.PopupQueue
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity

abstract class ActivityPopup(
    internal val activity: FragmentActivity,
) : PopupWindow(activity) {
    var dismissRequested = false
    var ready = false
    /**
     * Overwritten on every show attempt that passes the activity check, so it reflects the latest
     * show, not the first.
     */
    var savedStatusBarColor: Int = 0  // Save status bar color
    /**
     * While null, a dismissal notifies no queue.
     */
    var popupListener: PopupQueue? = null


    init {
        // PopupWindow keeps a single dismiss listener, so a later setOnDismissListener call on
        // this popup replaces this one and deQueue stops running.
        setOnDismissListener {
            popupListener?.deQueue()
        }
    }


    /**
     * Open so subclasses can supply the activity; every guard and the status bar logic read it
     * through this method.
     */
    open fun getActivity(): FragmentActivity {
        return activity
    }

    fun requestDismiss() {
        dismissRequested = true
    }

    fun adjustStatusBarColor() {
        // Example: if the window's status bar is translucent20 on any activity other than
        // WeatherDetailActivity, c1 is stored; any other color, or that activity, is stored
        // unchanged.
        savedStatusBarColor = getActivity().window.statusBarColor

        // 如果颜色为 translucent20 且不是 WeatherDetailActivity，则改为 c1
        if (savedStatusBarColor == getActivity().getColor(R.color.translucent20) && getActivity() !is WeatherDetailActivity) {
            savedStatusBarColor = getActivity().getColor(R.color.c1)
        }
    }

    override fun showAsDropDown(anchor: View?) {
        try {
            // When the activity is finishing or destroyed, the popup is not attached to its
            // window; the call returns silently and nothing is logged.
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                adjustStatusBarColor() // Adjust the status bar color
                super.showAsDropDown(anchor)
            }
        } catch (e: Throwable) {
            CrashReporter.instance.logError("showAsDropDown:", e)
        }
    }

    /**
     * Final, so subclasses cannot skip the activity check or the status bar capture; only the
     * single-argument showAsDropDown stays open.
     */
    final override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        try {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                adjustStatusBarColor() // Adjust the status bar color
                super.showAtLocation(parent, gravity, x, y)
            }
        } catch (e: Throwable) {
            CrashReporter.instance.logError("showAtLocation:", e)
        }
    }

    /**
     * Only IllegalArgumentException is swallowed here; any other exception from update reaches the
     * caller.
     */
    final override fun update() {
        try {
            super.update()
        } catch (e: IllegalArgumentException) {
            CrashReporter.instance.logError("update:", e)
        }
    }

    final override fun update(width: Int, height: Int) {
        try {
            super.update(width, height)
        } catch (e: IllegalArgumentException) {
            CrashReporter.instance.logError("update:", e)
        }
    }

    final override fun update(x: Int, y: Int, width: Int, height: Int) {
        try {
            super.update(x, y, width, height)
        } catch (e: IllegalArgumentException) {
            CrashReporter.instance.logError("update:", e)
        }
    }

    final override fun update(x: Int, y: Int, width: Int, height: Int, force: Boolean) {
        try {
            super.update(x, y, width, height, force)
        } catch (e: IllegalArgumentException) {
            CrashReporter.instance.logError("update:", e)
        }
    }

    final override fun showAsDropDown(anchor: View?, xOff: Int, yOff: Int) {
        try {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                adjustStatusBarColor() // Adjust the status bar color
                super.showAsDropDown(anchor, xOff, yOff)
            }
        } catch (e: Throwable) {
            CrashReporter.instance.logError("showAsDropDown:", e)
        }
    }

    final override fun showAsDropDown(anchor: View?, xOff: Int, yOff: Int, gravity: Int) {
        try {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                adjustStatusBarColor() // Adjust the status bar color
                super.showAsDropDown(anchor, xOff, yOff, gravity)
            }
        } catch (e: Throwable) {
            CrashReporter.instance.logError("showAsDropDown:", e)
        }
    }

    final override fun update(anchor: View?, width: Int, height: Int) {
        try {
            super.update(anchor, width, height)
        } catch (e: IllegalArgumentException) {
            CrashReporter.instance.logError("update:", e)
        }
    }

    final override fun update(anchor: View?, xOff: Int, yOff: Int, width: Int, height: Int) {
        try {
            super.update(anchor, xOff, yOff, width, height)
        } catch (e: IllegalArgumentException) {
            CrashReporter.instance.logError("update:", e)
        }
    }

    /** ready under the names some popups set it by. */
    @set:JvmName("setIsReady")
    var isReady: Boolean
        get() = ready
        set(value) {
            ready = value
        }

    /**
     * The setter is renamed because isConfigured below already compiles its setter to
     * setConfigured, and isReady's would clash with ready's setReady.
     */
    @set:JvmName("setConfiguredValue")
    var configured: Boolean
        get() = ready
        set(value) {
            ready = value
        }

    var isConfigured: Boolean
        get() = ready
        set(value) {
            ready = value
        }
}
