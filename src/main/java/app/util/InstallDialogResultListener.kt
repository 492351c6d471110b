package app.util

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * The install dialog's result ("install_dialog_request_key", sent by its install button): the
 * downloaded Play update is installed. The kind is the one the helper registers it with (8).
 */
class InstallDialogResultListener(
    private val helper: CheckUpdateAppHelper,
    private val kind: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind == 8) {
            helper.completeInstall()
        }
    }
}
