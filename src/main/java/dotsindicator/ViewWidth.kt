/*
 * Sets a view's layout width in pixels and requests a new layout pass.
 */
package dotsindicator

import android.view.View

fun View.setWidth(width: Int) {
    layoutParams.width = width
    requestLayout()
}
