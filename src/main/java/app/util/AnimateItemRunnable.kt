/*
 * Plays three background-colour animators in sequence on the RecyclerView row at one adapter
 * position, with a NewsUiUtils listener attached to the view holder. Any failure is printed rather
 * than thrown.
 */
package app.util

import android.animation.AnimatorSet
import androidx.recyclerview.widget.RecyclerView

class AnimateItemRunnable(
    private val vh: RecyclerView,
    private val position: Int
) : Runnable {
    override fun run() {
        try {
            // This is null when no row is laid out at that position, and the animators then
            // receive a null view.
            val findViewById =
                vh.findViewHolderForAdapterPosition(position)
            AnimatorSet().apply {
                addListener(
                    NewsUiUtils.RippleResetListener(
                        findViewById
                    )
                )
                // In the Builder, the .after animator runs first, then the play animator, then the
                // .before animator.
                play(NewsUiUtils.createBackgroundColorAnimator(findViewById?.itemView))
                    .before(NewsUiUtils.createBackgroundColorAnimator(findViewById?.itemView))
                    .after(NewsUiUtils.createBackgroundColorAnimator(findViewById?.itemView))
                start()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
