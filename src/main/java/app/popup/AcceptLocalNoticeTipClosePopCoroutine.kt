/*
 * Closes the local-notice tip: posts its dismiss event on the bus first, then dismisses the
 * window.
 */
package app.popup

import app.bus.EventBusHolder as EBHelper
import com.zaldatix.android.brivobex.core.eventbus.AcceptLocalNoticeTipPopDismissEvent

fun AcceptLocalNoticeTipPop.closePop() {
    EBHelper.post(event = AcceptLocalNoticeTipPopDismissEvent())
    dismiss()
}
