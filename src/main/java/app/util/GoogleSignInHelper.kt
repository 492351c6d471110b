package app.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import app.callbacks2.ResultRouter
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.zaldatix.android.brivobex.R
import f.StartIntentSenderForResult
import wn.Function3

/**
 * Sets up a one-tap sign-in offering both saved passwords and Google ID tokens for the given
 * activity.
 */
class GoogleSignInHelper(fragmentActivity: FragmentActivity) {


        val activity: FragmentActivity = fragmentActivity
        /**
         * Registering the launcher during construction requires that the helper be built before
         * the activity reaches STARTED, as the activity result API demands.
         */
        val signInLauncher: ActivityResultLauncher<IntentSenderRequest> = fragmentActivity.registerForActivityResult(
        StartIntentSenderForResult(),
        ResultRouter(this, 5)
        )

    val signInClient: SignInClient = Identity.getSignInClient(fragmentActivity)

    val signInRequest: BeginSignInRequest = BeginSignInRequest.builder()
        .setPasswordRequestOptions(
            BeginSignInRequest.PasswordRequestOptions.builder()
                .setSupported(true)
                .build())
        .setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                // Your server's client ID, not your Android client ID.
                .setServerClientId(fragmentActivity.getString(R.string.default_web_client_id))
                .setFilterByAuthorizedAccounts(false)
                .build())
        // Automatically sign in when exactly one credential is retrieved.
        .setAutoSelectEnabled(true)
        .build()



    /**
     * Set by the caller before sign-in starts. Until then it is null and no result is delivered.
     */
    var resultCallback: Function3<Int, String?, String?, Unit>? = null
    var fallbackCallback: (() -> Unit)? = null

}
