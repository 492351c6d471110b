/*
 * PopupDelegate that keeps the screen controller; the config is only a constructor argument and is
 * not stored.
 */
package app.floating

import fx.helper.FxConfig
import app.dialog.PopupDelegate
import ui.state.ScreenController

open class ProviderHolder<F : FxConfig, P : ScreenController<F>>(
    helper: F,
    val provider: P,
) : PopupDelegate
