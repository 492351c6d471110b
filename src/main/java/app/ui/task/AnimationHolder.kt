/*
 * Keeps one shared, nullable Animation in a process-wide mutable field.
 */
package app.ui.task

import android.view.animation.Animation

object AnimationHolder {
    @JvmField
    var animation: Animation? = null
}
