/*
 * On a PostUserContentEvent, opens a ReportDialogFragment for the POST source on the activity's
 * fragment manager; no field of the event is read.
 */
package app.base

import com.zaldatix.android.brivobex.core.eventbus.PostUserContentEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment

class PostContentHandler(private val activity: MainActivity) : (PostUserContentEvent) -> Unit {
    override fun invoke(event: PostUserContentEvent) {
        ReportDialogFragment.factory.newInstance(ActionSourceType.POST)
            .showDialog(activity.supportFragmentManager)
    }
}
