/*
 * Forwards every global layout pass of the observed tree to
 * SafetyEventsPop.updateBannerVisibility.
 */
package app.talmeren

import android.view.ViewTreeObserver

class LayoutChangeListener(val bottomPop: SafetyEventsPop) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        bottomPop.updateBannerVisibility()
    }
}
