/*
 * Does the same job as the activity provider but registers on a fragment, so the guide can be used
 * from fragment code; the launcher follows the fragment's lifecycle.
 */
package app.notice.permission

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.dispatch.CallbackWrapper

class FragmentResultLauncherProvider(
    private val fragment: Fragment
) : NoticePermissionGuide.ResultLauncherProvider {

    override fun registerLauncher(
        contract: ActivityResultContracts.StartActivityForResult,
        callback: (ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent> {
        // Each result builds a fresh CallbackWrapper around the callback and forwards the result
        // to its onActivityResult.
        return fragment.registerForActivityResult(contract) { CallbackWrapper(callback, 3).onActivityResult(it) }
    }
}
