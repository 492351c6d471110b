/*
 * Closes the given BottomMenu on any click, restoring its recorded status bar colour.
 */
package app.popup

import android.view.View

class PopupClickListener(private val popup: BottomMenu): View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismissPopup()
    }
}
