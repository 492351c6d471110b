/*
 * Completes a one-tap Google sign-in for a wrapped helper and forwards generic task success.
 * onActivityResult extracts the credential, stores the display name and photo as a JSON
 * ThirdAuthModel in MMKV under third_auth_key, then calls onLoginSuccess with 3, the credential id
 * and the ID token. A missing token, an empty id or an ApiException goes to onLoginFail instead.
 * kind is never consulted.
 */
package app.callbacks2

import android.text.TextUtils
import androidx.activity.result.ActivityResult
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import app.util.UpEventHelper as EventTracker
import app.util.GoogleSignInHelper as GoogleLoginHelper
import json.GsonProvider

// Shared callback object: each method works on the wrapped target, chosen by kind where several uses share a method.
class ResultRouter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnSuccessListener<Any?>, androidx.activity.result.ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val u = target as GoogleLoginHelper
        try {
            // getSignInCredentialFromIntent throws ApiException when the intent carries no usable
            // credential; the outer catch turns that into a login failure.
            val credential = u.oneTapClient.getSignInCredentialFromIntent(result.data)
            val idToken = credential.googleIdToken
            when {
                idToken != null -> {
                    EventTracker.logEvent("Me_Login_AutoGoogle_Login_Success")
                    val displayName = credential.displayName
                    val photoUrl = credential.profilePictureUri?.toString()
                    // An empty or null credential id fails the login even when a token is present,
                    // so onLoginSuccess never receives a blank id.
                    if (TextUtils.isEmpty(credential.id)) {
                        u.onLoginFail?.invoke()
                        return
                    }
                    val model = ThirdAuthModel(
                        displayName,
                        photoUrl.toString(),
                        3
                    )
                    // Serialization and storage errors are caught here and don't stop the login;
                    // onLoginSuccess still runs after a failed write.
                    try {
                        MMKV.defaultMMKV()
                        val json = GsonProvider.getGson().toJson(model)
                        try {
                            MMKV.defaultMMKV()
                                .encode(
                                    "third_auth_key",
                                    json
                                )
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    u.onLoginSuccess?.invoke(
                        3,
                        credential.id,
                        idToken
                    )
                }
                else -> {
                    u.onLoginFail?.invoke()
                }
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            e.message
            u.onLoginFail?.invoke()
        }
    }

    /**
     * The target must be a one-argument function; it receives the task result and its return value
     * is ignored.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?)(result)
    }
}
