/*
 * Dismisses the dialog fragment first, then has the splash activity show its open ad.
 */
package app.splash

import androidx.fragment.app.DialogFragment
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity

class DismissDialogTask(
    private val dialog: DialogFragment,
    private val activity: BaseSplashActivity
) {
    fun run() {
        dialog.dismiss()
        activity.showOpenAd()
    }
}
