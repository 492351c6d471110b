/*
 * Infers whether the soft keyboard is open on each global layout pass, reporting the covered
 * height and visibility to the owner's keyboard callback.
 */
package app.util

import android.graphics.Rect
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(private val owner: PlayStatusListener) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        owner.view.getWindowVisibleDisplayFrame(r)
        val height = owner.view.rootView.height
        val heightDiff: Int = height - r.bottom
        // For example, a 2000 px root with 400 px covered counts as visible, since 400 exceeds
        // 300.
        val isVisible = heightDiff > height * 0.15f
        (owner.keyboardListener ?: {_: Int,_: Boolean -> }).invoke(heightDiff, isVisible)
    }
}
