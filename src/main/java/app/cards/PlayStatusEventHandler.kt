/*
 * Handles play status events by re-reading the dialog's play state; the event's own fields are not
 * used.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayStatusEvent

class PlayStatusEventHandler(private val owner: ListenNewsPlayDialog) : (ListenNewsPlayStatusEvent) -> Unit {
    override fun invoke(it: ListenNewsPlayStatusEvent) {
        owner.refreshPlayState()
    }
}
