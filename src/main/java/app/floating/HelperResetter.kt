/*
 * Resettable whose reset only checks that helper is non-null and changes no state.
 */
package app.floating

import fx.helper.FxConfig
import ui.state.Resettable
import java.util.Objects

class HelperResetter<F : FxConfig>(val helper: F) : Resettable<F> {

    override fun reset() {
        Objects.requireNonNull(helper)
    }

}
