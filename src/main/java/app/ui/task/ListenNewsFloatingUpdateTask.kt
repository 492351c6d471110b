package app.ui.task

import app.util.dpToPx
import app.util.NewsUiUtils
import android.view.View
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import app.selnetix.BaseActivity

/**
 * Does nothing unless an activity is on the stack.
 */
suspend fun listenNewsFloatingUpdateTask(
    isListening: Boolean,
    isCurrent: Boolean,
    callback: () -> Unit,
    onHide: () -> Unit,
    ttsState: String,
    onDismiss: () -> Unit
) {
    val activityStack = ActivityLifecycleListener.activityStack
    val activity = if (activityStack.isEmpty()) {
        null
    } else {
        activityStack.last()
    }
    if (activity == null) {
        return
    }
    // add Floating
    if (!ai.a_2.c() && (isListening || isCurrent)) {
        val gravity = FxGravity.DEFAULT
        val displayMode = FxDisplayMode.Normal
        val adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT
        val borderMargin = bi.a_2()
        val alwaysDisplayActivityList = mutableListOf<Class<*>>()
        val scopeType = FxScopeType.APP
        val pages = mutableListOf<Class<*>>()
        val scopeView = mutableListOf<View>()
        val context = NewsApplication.app
        val gravity1 = FxGravity.LEFT_OR_BOTTOM
        val margin = 20f
        // The same 20 margin is applied to all four border sides.
        borderMargin.a = margin
        borderMargin.b = margin
        borderMargin.c = margin
        borderMargin.d = margin
        var y = 0f
        var x = 0f
        var startOffset = 0f
        var marginTop = 0f
        // BaseActivity screens place the float vertically at half the root height, 12 dp from the
        // top; any other screen uses x -200 and a start offset of 20.
        if (activity is BaseActivity<*>) {
            marginTop  = dpToPx(12)
            val activity1 = activity
            val root1 = activity1.binding.root
            // Root height is 0 before layout, which places the float at y 0.
            y = (root1.height / 2).toFloat()
            x = 0f
            startOffset = 0f
        } else {
            startOffset = 20f
            x = -200f
            y = 0f
            marginTop = 0f
        }
        val cfg = ci.a_2(
            "ListenNewsFloating",
            context,
            scopeView,
            pages,
            true,
            scopeType
        )
        cfg.c(false)
        cfg.a = R.layout.view_float_tts
        cfg.d = gravity1
        cfg.h = displayMode
        cfg.f = marginTop
        cfg.e = y
        cfg.b = startOffset
        cfg.c = x
        cfg.g = borderMargin
        cfg.i = adsorbDirection
        cfg.m = true
        cfg.k = true
        cfg.l = true
        cfg.n = false
        cfg.q = ""
        cfg.o = alwaysDisplayActivityList
        // The same call is made again after all fields are set, with the same false value as
        // before.
        cfg.c(false)
        if (scopeType == FxScopeType.SYSTEM) {
            cfg.b("system")
        } else {
            cfg.b("app")
        }
        val fxUi = ai.a_2.b(cfg)
        (fxUi as di.d_2).show()

    }
    // This runs after the creation branch too, so a float that was just built gets its dismiss
    // listener in the same call.
    if (ai.a_2.c()) {
        val popup = ai.a_2.a()
        if (!popup.a()) {
            popup.show()
        }
        // A new DismissListener is attached on every call with the current state and callbacks.
        popup.d(
            DismissListener(
                callback,
                isListening,
                onHide,
                ttsState,
                onDismiss
            )
        )
    }

}
