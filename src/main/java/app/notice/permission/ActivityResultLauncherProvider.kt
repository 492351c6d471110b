/*
 * Lets NoticePermissionGuide register its settings-screen launcher on an activity. It wraps the
 * plain lambda in ResultCallbackAdapter so that it fits the ActivityResultCallback interface.
 */
package app.notice.permission

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class ActivityResultLauncherProvider(
    private val activity: AppCompatActivity
) : NoticePermissionGuide.ResultLauncherProvider {

    override fun registerLauncher(
        contract: ActivityResultContracts.StartActivityForResult,
        callback: (ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent> {
        // Registration must happen before the activity is started, so the guide has to be built
        // during the activity's setup.
        return activity.registerForActivityResult(contract, ResultCallbackAdapter(callback))
    }
}
