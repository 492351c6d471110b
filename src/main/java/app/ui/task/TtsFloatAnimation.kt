package app.ui.task

import android.view.animation.Animation

/**
 * The rotation of the listen-news floating logo, loaded once and shared by every show of the menu.
 */
object TtsFloatAnimation {
    @JvmField
    var rotateAnimation: Animation? = null
}
