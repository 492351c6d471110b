package app.ui.task

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.RequestListener

/**
 * The click actions and cover-image listener of the listen-news floating menu.
 */
object TtsFloatMenu {
    /** Runs the close action, then hides the floating menu. */
    class DismissOnClick(onClick: () -> Unit) : (View) -> Unit by app.ui.task.DismissOnClick(onClick)

    /** Plays or pauses; the menu stays. */
    class PlayOnClick(private val onClick: () -> Unit) : (View) -> Unit {
        override fun invoke(view: View) {
            onClick()
        }
    }

    /** A tap on the cover image. */
    class LogoOnClick(private val onClick: () -> Unit) : (View) -> Unit {
        override fun invoke(view: View) {
            onClick()
        }
    }

    /** Logs a failed cover load and lets Glide show the error image. */
    class ImageLoadListener : RequestListener<Drawable> by app.ui.task.ImageLoadListener()
}
