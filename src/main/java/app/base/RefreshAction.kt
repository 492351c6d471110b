/*
 * No-argument callback that asks the activity to show its local dialog.
 */
package app.base

import com.zaldatix.android.brivobex.ui.MainActivity

class RefreshAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showLocalDialog()
    }
}
