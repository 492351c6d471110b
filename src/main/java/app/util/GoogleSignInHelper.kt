package app.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import app.callbacks2.ResultRouter
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.zaldatix.android.brivobex.R
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import kotlin.Function3
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import json.GsonProvider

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

    /** The names the sign-in result callback (ResultRouter) reads these by. */
    val oneTapClient: SignInClient get() = signInClient
    val onLoginSuccess: Function3<Int, String?, String?, Unit>? get() = resultCallback
    val onLoginFail: (() -> Unit)? get() = fallbackCallback

    /**
     * Starts the one-tap sign-in: its result reaches onSuccess (type, id, token) through the
     * launcher's callback; if no credential can be offered, onFail runs.
     */
    fun signIn(onSuccess: (Int, String?, String?) -> Unit, onFail: () -> Unit) {
        resultCallback = onSuccess
        fallbackCallback = onFail
        signInClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { OneTapLoginShowTask(this, it).show() }
            .addOnFailureListener(activity) { onFail() }
    }

    companion object {
        /**
         * Finishes the Google sign-in screen's result: the account's profile is cached and
         * onSuccess gets provider 3 with the account id and ID token; a cancelled or failed
         * sign-in, or an account without id, calls onFail.
         */
        fun handleSignInResult(
            result: ActivityResult?,
            onSuccess: (Int, String?, String?) -> Unit,
            onFail: () -> Unit
        ) {
            if (result == null) return
            try {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                if (account == null || TextUtils.isEmpty(account.id)) {
                    onFail()
                    return
                }
                val model = ThirdAuthModel(account.displayName, account.photoUrl?.toString().toString(), 3)
                try {
                    MMKV.defaultMMKV().encode("third_auth_key", GsonProvider.getGson().toJson(model))
                } catch (e: Exception) {
                    e.toString()
                }
                onSuccess(3, account.id, account.idToken)
            } catch (e: ApiException) {
                e.printStackTrace()
                onFail()
            }
        }
    }
}
