package mainpage

import com.zaldatix.android.brivobex.ui.MainActivity

/** The location guide was confirmed: the local-news notice prompt follows, as MainActivity does. */
class LocationGuideFinished(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showLocalNoticePrompt()
    }
}

/** The location guide's confirm callback, under the name LocationEventHandler sets it by. */
var ui.dialog.LocationGuideDialog.onFinished: (() -> Unit)?
    get() = onConfirm
    set(value) {
        onConfirm = value
    }
