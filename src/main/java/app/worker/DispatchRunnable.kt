package app.worker

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
/* Library internals (AppsFlyer, Facebook SDK, dots indicator), not rebuilt; left out:
import com.appsflyer.internal.AFb1vSDK
import com.facebook.appevents.j_2
import com.facebook.appevents.q_2
*/
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cards.HeadlinesFragment
import app.crash.CrashGuard
/* Library internals (AppsFlyer, Facebook SDK, dots indicator), not rebuilt; left out:
import app.indicator.BaseDotsIndicator
*/
import ui.dialog.CommentListBottomSheet

// Runs one of several small deferred actions, chosen by kind.
class DispatchRunnable(val owner: Any, val kind: Int) : Runnable {
    /**
     * A kind with no matching branch does nothing; the kinds that served library internals are
     * left out.
     */
    override fun run() {
        when (kind) {
            // Each branch casts the owner to the type its kind expects; a mismatched pair throws
            // ClassCastException when the runnable runs, not when it is built.
            0 -> (owner as DbQueryHolder).database.onQuery()
            /* Library internals (AppsFlyer, Facebook SDK, dots indicator), not rebuilt; left out:
            1 -> AFb1vSDK.b(owner as AFb1vSDK)
            2 -> {
                val reason = owner as q_2
                // Skipped while the crash guard blocks the class; failures are handed to the guard.
                if (!CrashGuard.isBlocked(j_2::class.java)) {
                    try {
                        j_2.d(reason)
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, j_2::class.java)
                    }
                }
            }
            */
            3 -> expandToContentHeight()
            4 -> (owner as HeadlinesFragment).reportExposure()
            /* Library internals (AppsFlyer, Facebook SDK, dots indicator), not rebuilt; left out:
            else -> (owner as BaseDotsIndicator).refreshDots()
            */
        }
    }

    private fun expandToContentHeight() {
        val bottomSheet = owner as CommentListBottomSheet
        // Returns quietly when the fragment has no view yet, or no longer has one.
        val contentView = bottomSheet.view ?: return
        val contentParent = contentView.parent as View
        val params = contentParent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>
        // The behavior is reached through the parent's CoordinatorLayout params, so the content
        // view must sit directly inside the sheet's coordinator child.
        behavior.isHideable = false
        // Uses measuredHeight, so this must run after a measure pass or the height is zero.
        behavior.peekHeight = contentView.measuredHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
