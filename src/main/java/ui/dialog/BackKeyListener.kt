package ui.dialog

import android.content.DialogInterface

/** The dialogs' shared Back-key handling: one Back press dismisses the dialog (DialogKeyListeners.dismissOnBack). */
object BackKeyListener {
    val listener: DialogInterface.OnKeyListener
        get() = DialogKeyListeners.dismissOnBack
}
