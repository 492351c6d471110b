/*
 * Shows queued popups one at a time while the host is resumed. enqueue only adds items. showNext
 * takes the head into current and, by its type, either posts an event and retries after 300 ms on
 * the main looper, or shows a dialog fragment, dialog or anchored popup and sets isShowing.
 * Dismissed or already attached items are dropped and the next is tried. When a shown popup is
 * dismissed, deQueue clears isShowing and current so the following item can show. Callers must set
 * fragmentManager, anchorView and isResumed first.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zaldatix.android.brivobex.core.eventbus.AddAppShortCutEvent
import com.zaldatix.android.brivobex.core.eventbus.GoogleReviewEvent
import app.bus.EventBusHolder
import ui.dialog.PlaceholderDialog
import ui.dialog.BlankDialogFragment
import app.base.BaseDialogFragment
import app.base.BaseDialog
import app.popup.ActivityPopup
import java.util.LinkedList

class PopupQueue {

    val handler = Handler(Looper.getMainLooper())
    var fragmentManager: FragmentManager? = null
    var isResumed = false
    var isShowing = false
    var queue = LinkedList<Any>()
    var current: Any? = null
    var anchorView: View? = null
    var pageName = "Main"

    fun enqueue(popup: Any?) {
        // Null is ignored; nothing is shown until showNext or checkNext is called.
        popup?.apply { queue.offer(this) }
    }

    fun checkNext() {
        showNext()
    }

    fun getQueueSize() = queue.size

    fun showNext() {
        if (isResumed && !isShowing) {
            // current is kept across calls, so an item not yet shown is retried instead of a new
            // one being taken.
            if (current == null) {
                current = queue.poll()
            }
            when (current) {
                is PlaceholderDialog -> {
                    // This item is not shown here: an event is posted and showNext runs again
                    // after 300 ms, with current left unchanged.
                    val event = AddAppShortCutEvent()
                    EventBusHolder.instance.get()?.post(false, AddAppShortCutEvent::class.java.name, event)
                    handler.postDelayed({ checkNext() }, 300)
                }
                is BlankDialogFragment -> {
                    val event = GoogleReviewEvent()
                    EventBusHolder.instance.get()?.post(false, GoogleReviewEvent::class.java.name, event)
                    handler.postDelayed({ showNext() }, 300)
                }
                else -> {
                    (current as? BaseDialogFragment<*>)?.apply {
                        // Dismissed dialogs are dropped and the queue moves on.
                        if (this.isDismissed) {
                            current = null
                            showNext()
                        } else {
                            val dialog = current
                            if (dialog == null || dialog !is BaseDialogFragment<*>) return
                            // A fragment that is already attached is treated as done and skipped.
                            if (dialog.isAttached) {
                                current = null
                                showNext()
                            } else {
                                // With no fragmentManager nothing is shown and isShowing stays
                                // false, so a later call retries.
                                this@PopupQueue.fragmentManager?.also {
                                    dialog.showDialog(it, DialogDismissListener(this@PopupQueue))
                                    this@PopupQueue.isShowing = true
                                }
                            }
                        }
                    }
                    (current as? BaseDialog<*>)?.apply {
                        // A BaseDialog (the upgrade notice) is busy while isShowing and skipped
                        // once dismissed; it calls checkNext itself when its state changes.
                        if (isDismissed) {
                            current = null
                            showNext()
                        } else if (!isShowing) {
                            this@PopupQueue.fragmentManager?.also {
                                show(it)
                                this@PopupQueue.isShowing = true
                            }
                        }
                    }
                    (current as? ActivityPopup)?.apply {
                        // An ActivityPopup that is not ready stays current and is retried on a
                        // later showNext.
                        if (ready) {
                            // Any exception while showing is caught, leaving isShowing false.
                            runCatching {
                                val popup = current
                                if (popup == null || popup !is ActivityPopup) return
                                val view = anchorView
                                // Without an anchor the popup waits as current.
                                if (view == null) return
                                if (popup.dismissRequested) {
                                    current = null
                                    showNext()
                                } else {
                                    // The queue becomes the popup's listener so that the popup can
                                    // report back to the queue.
                                    popup.popupListener = this@PopupQueue
                                    popup.showAsDropDown(view)
                                    this@PopupQueue.isShowing = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** A popup shown by the queue was dismissed: its slot is cleared and the next one may show. */
    fun deQueue() {
        isShowing = false
        current = null
        showNext()
    }
}
