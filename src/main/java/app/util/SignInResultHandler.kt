/*
 * Handles a one-tap sign-in result by launching a task in the activity's lifecycle scope that
 * shows the sign-in UI. An ActivityNotFoundException caught here goes to the failure callback.
 */
package app.util

import android.content.ActivityNotFoundException
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.identity.BeginSignInResult
import kotlinx.coroutines.launch

class SignInResultHandler(
    private val owner: GoogleSignInHelper,
    private val handlerFailed: () -> Unit
) : (BeginSignInResult) -> Unit {
    override fun invoke(signInResult: BeginSignInResult) {
        try {
            owner.activity.lifecycleScope.launch {
                OneTapLoginShowTask(owner, signInResult).show()
            }
        } catch (e: ActivityNotFoundException) {
            // The message is read and discarded, so failure is reported only through
            // handlerFailed.
            e.localizedMessage
            handlerFailed()
        }
    }
}
