/*
 * Shows the floating TTS control over the app. It takes the last activity in
 * ActivityLifecycleListener.activityStack and returns if there is none. If FloatingX is not yet
 * installed and the caller is listening or current, it builds an app-scoped config with layout
 * view_float_tts, edge adsorption and a margin of 20, then installs and shows it. Whenever
 * FloatingX is installed, it makes sure the float is visible and hands the callbacks and ttsState
 * to it through a DismissListener.
 */
package app.ui.task

import app.util.dpToPx
import app.util.NewsUiUtils
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxBorderMargin
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.petterp.floatingx.listener.IFxViewLifecycle
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import app.selnetix.BaseActivity

suspend fun listenNewsFloatingUpdateTask(
    isListening: Boolean,
    isCurrent: Boolean,
    callback: () -> Unit,
    onHide: () -> Unit,
    ttsState: String,
    onDismiss: () -> Unit
) {
    val activityStack = ActivityLifecycleListener.activityStack
    // An empty stack yields null, and the function ends without touching FloatingX.
    val activity = if (activityStack.isEmpty()) {
        null
    } else {
        activityStack.last()
    }
    if (activity == null) {
        return
    }
    // add Floating
    if (!FloatingX.isInstalled() && (isListening || isCurrent)) {
        val gravity = FxGravity.DEFAULT
        val displayMode = FxDisplayMode.Normal
        val adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT
        val borderMargin = FxBorderMargin()
        val viewLifecycles = mutableListOf<IFxViewLifecycle>()
        val scopeType = FxScopeType.APP
        val whiteInsertList = mutableListOf<String>()
        val blackFilterList = mutableListOf<String>()
        val context = NewsApplication.app
        val gravity1 = FxGravity.LEFT_OR_BOTTOM
        // The same 20 is used on all four sides of the border margin.
        val margin = 20f
        borderMargin.t = margin
        borderMargin.l = margin
        borderMargin.b = margin
        borderMargin.r = margin
        var defaultY = 0f
        var offsetY = 0f
        var offsetX = 0f
        var defaultX = 0f
        // BaseActivity screens place the float at x 12 dp and y half the root height; any other
        // screen places it by its gravity, offset 20 on x and -200 on y.
        if (activity is BaseActivity<*>) {
            defaultX  = dpToPx(12)
            val activity1 = activity
            val root1 = activity1.binding.root
            // Half the root height in pixels: a root of 1920 gives 960, and a root not yet laid
            // out gives 0.
            defaultY = (root1.height / 2).toFloat()
            offsetY = 0f
            offsetX = 0f
        } else {
            offsetX = 20f
            offsetY = -200f
            defaultY = 0f
            defaultX = 0f
        }
        val cfg = FxAppHelper(
            "ListenNewsFloating",
            context,
            blackFilterList,
            whiteInsertList,
            true,
            scopeType
        )
        cfg.setEnableFx(false)
        cfg.layoutId = R.layout.view_float_tts
        cfg.gravity = gravity1
        cfg.displayMode = displayMode
        cfg.defaultX = defaultX
        cfg.defaultY = defaultY
        cfg.offsetX = offsetX
        cfg.offsetY = offsetY
        cfg.fxBorderMargin = borderMargin
        cfg.adsorbDirection = adsorbDirection
        cfg.enableAnimation = true
        cfg.enableEdgeAdsorption = true
        cfg.enableEdgeRebound = true
        cfg.enableClickListener = false
        cfg.fxLogTag = ""
        cfg.iFxViewLifecycles = viewLifecycles
        cfg.setEnableFx(false)
        // scopeType is always APP here, so the "app" branch is taken.
        if (scopeType == FxScopeType.SYSTEM) {
            cfg.initLog("system")
        } else {
            cfg.initLog("app")
        }
        val fxUi = FloatingX.install(cfg)
        fxUi.show()

    }
    // Runs after a fresh install as well as on later calls, so the content is refreshed on each
    // call. When nothing is installed and neither flag is set, the call does nothing.
    if (FloatingX.isInstalled()) {
        val popup = FloatingX.control()
        if (!popup.isShow()) {
            popup.show()
        }
        popup.updateViewContent(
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
