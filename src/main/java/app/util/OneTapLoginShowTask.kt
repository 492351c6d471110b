/*
 * Launches the One Tap sign-in intent held in a BeginSignInResult through the helper's launcher,
 * then logs an analytics event. show does nothing while the helper's activity is finishing, so
 * then neither the launch nor the event happens.
 */
package app.util

import app.util.UpEventHelper as Analytics

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult

class OneTapLoginShowTask(
    private val helper: GoogleSignInHelper,
    private val signInResult: BeginSignInResult
) {
    fun show() {
        if (helper.activity.isFinishing) {
            return
        }
        signInResult.pendingIntent.intentSender.let {
            helper.signInLauncher.launch(
                IntentSenderRequest.Builder(it)
                    .build()
            )
            Analytics.reportSimpleEvent("Me_Login_AutoGoogle_Dialog_Show")
        }
    }
}
