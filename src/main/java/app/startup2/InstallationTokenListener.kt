/*
 * Completion listener for a Firebase installation-token task; it reads the token only when the
 * task succeeded with a non-null result.
 */
package app.startup2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult

object InstallationTokenListener : OnCompleteListener<InstallationTokenResult> {
    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful && task.result != null) {
            task.result!!.token
        }
    }
}
