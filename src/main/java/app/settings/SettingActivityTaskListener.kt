package app.settings

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zaldatix.android.brivobex.ui.settings.SettingActivity

/**
 * Ends the app session (the view model's logout) once the task completes, whether it succeeded or failed.
 */
class SettingActivityTaskListener(private val activity: SettingActivity) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        activity.viewModel.logout()
    }

}
