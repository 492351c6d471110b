/*
 * A no-argument callback that opens the local dialog for the given main activity.
 */
package app.base

import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.showLocalDialog

class MainActivityCallback(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        MainActivity.showLocalDialog(activity)
    }
}
