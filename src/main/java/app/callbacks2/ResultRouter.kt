package app.callbacks2

import android.text.TextUtils
import androidx.activity.result.ActivityResult
import com.applovin.exoplayer2.l.p_2
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.OutputBuffer
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import app.util.UpEventHelper as EventTracker
import common.GoogleLoginHelper
import events.ListenerList
import json.GsonProvider
import media.PlayerApi
import player.PlaybackState

// Shared callback object: each method works on the wrapped target, chosen by kind where several uses share a method.
class ResultRouter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnSuccessListener<Any?>, ListenerList.Event, p_2.a_2, ListenerSet.Event<Any?>,
    OutputBuffer.Owner<OutputBuffer>, androidx.activity.result.b_2 {

    override fun a(result: Any?) {
        val u = target as GoogleLoginHelper
        val actResult = result as ActivityResult
        // Only ApiException is caught; any other failure while reading the credential propagates
        // to the caller.
        try {
            val credential = u.oneTapClient.getSignInCredentialFromIntent(actResult.data)
            val idToken = credential.z
            when {
                idToken != null -> {
                    EventTracker.logEvent("Me_Login_AutoGoogle_Login_Success")
                    val displayName = credential.u
                    val photoUrl = credential.profilePictureUri?.toString()
                    // A token without credential.n still counts as failure, so success is always
                    // reported with a non-empty n.
                    if (TextUtils.isEmpty(credential.n)) {
                        u.onLoginFail?.invoke()
                        return
                    }
                    val model = ThirdAuthModel(
                        displayName,
                        photoUrl.toString(),
                        3
                    )
                    try {
                        // Errors while saving the auth model are swallowed, so the login succeeds
                        // even if storage fails.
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
                    // The number 3 here matches the type stored in the saved model.
                    u.onLoginSuccess?.invoke(
                        3,
                        credential.n,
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

    override fun releaseOutputBuffer(buffer: OutputBuffer) {
        (target as SimpleSubtitleDecoder).releaseOutputBuffer(buffer as SubtitleOutputBuffer)
    }

    /**
     * Kind 1 sends the playback error and kind 2 goes to the player callback; every other kind is
     * treated as an analytics event.
     */
    override fun invoke(ein: Any?) {
        when (kind) {
            1 -> {
                val u = target as PlaybackState
                val ein2 = ein as PlayerApi.Listener
                ein2.onPlaybackErrorChanged(u.playbackError)
            }
            2 -> {
                com.applovin.exoplayer2.a.a_2.p(
                    target as com.applovin.exoplayer2.a.b_2.a_2,
                    ein as com.applovin.exoplayer2.a.b_2
                )
            }
            else -> {
                val u = target as AnalyticsListener.EventTime
                val ein2 = ein as AnalyticsListener
                AnalyticsCollector.x(u, ein2)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?)(result)
    }
}
