package app.floating

import fx.helper.FxConfig
import screen.ScreenState
import ui.state.ScreenController

// The forms in which FloatingXController calls its config and its screen controller.

/** Sets the enable flag directly, without the log line of updateEnableFx. */
fun FxConfig.setEnableFx(flag: Boolean) {
    enableFx = flag
}

fun <F : FxConfig> ScreenController<F>.getState(): ScreenState? = state
