package app.dispatch

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.activity.ActivityPermissions
import app.content.ContextPermissions
import app.home.ContentFragment
import app.insets.InsetsListener
import app.json.GsonUtil
import app.listener.ListenerRegistry
import app.media.MediaPayload
import app.player.PlayerApi
import app.statusbar.StatusBarWatcher
import app.sync.SyncGuard
import app.upload.LogUploader
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import com.zaldatix.android.brivobex.ui.settings.guide.location.LocationPermissionGuideActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import com.tencent.mmkv.MMKV

/**
 * Shared callback that forwards to [target]; [kind] selects the branch
 * where one callback type serves several call sites.
 */
class CallbackWrapper(val target: Any, val kind: Int)
    : ListenerRegistry.Event<Any?>, SyncGuard.Block<Any?>, InsetsListener, ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Runs as a SyncGuard.Block with a LogUploader target. It resets the client metrics and always
     * returns null.
     */
    override fun execute(): Any? {
        val self = target as LogUploader
        self.metricsStore.resetClientMetrics()
        return null
    }

    /**
     * kind 3 hands the raw result to a function target. kind 5 finishes Google sign-in for
     * LoginActivity. Every other kind treats the result as the location permission outcome for
     * TaskActivity.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val self = target as Function1<Any?, Any?>
                val result = o as ActivityResult?
                self.invoke(result)
            }
            5 -> {
                val self = target as LoginActivity
                val result = o as ActivityResult?
                if (result != null) {
                    try {
                        // getResult(ApiException::class.java) rethrows a failed sign-in as
                        // ApiException. The catch below reports it as a failed sign-in.
                        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                        if (account == null) {
                            self.onGoogleSignInFailed()
                            return
                        }
                        val name = account.displayName
                        val photoUri: Uri? = account.photoUrl
                        val photoUrl = photoUri?.toString()
                        // An empty `u` counts as a failed sign-in, because that value is passed to
                        // thirdLogin below.
                        if (TextUtils.isEmpty(account.id)) {
                            self.onGoogleSignInFailed()
                            return
                        }
                        // With no photo, photoUrl is null and toString() stores the literal string
                        // "null". The provider code 3 matches the one passed to thirdLogin.
                        val model = ThirdAuthModel(name, photoUrl.toString(), 3)
                        // Cache the third-party profile; storage failures are ignored.
                        try {
                            MMKV.defaultMMKV()
                            val json = GsonUtil.getGson().toJson(model)
                            try {
                                MMKV.defaultMMKV().encode("third_auth_key", json)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // The login continues even if caching the profile failed.
                        self.loginViewModel().thirdLogin(3, account.id, account.idToken)
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        self.onGoogleSignInFailed()
                    }
                }
            }
            else -> {
                val self = target as TaskActivity
                // The boolean result is not read; the current permission state is checked again. A
                // value of 0 means granted. If the permission is denied but a rationale can still
                // be shown, nothing happens.
                val granted = o as Boolean?
                if (ContextPermissions.checkSelfPermission(self, "android.permission.ACCESS_COARSE_LOCATION") != 0 &&
                    !ActivityPermissions.shouldShowRationale(self, "android.permission.ACCESS_COARSE_LOCATION")
                ) {
                    // Permission permanently denied: open the guide screen instead.
                    val launcher = self.locationGuideLauncher
                    val intent = Intent(self, LocationPermissionGuideActivity::class.java)
                    intent.putExtra("from", "Task")
                    // With no registered launcher, the guide screen is not opened. The "from"
                    // extra tells that screen which caller opened it.
                    launcher?.launch(intent)
                } else if (ContextPermissions.checkSelfPermission(self, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    self.onLocationPermissionGranted()
                }
            }
        }
    }

    override fun invoke(o: Any?) {
        val self = target as MediaPayload
        val w = o as PlayerApi.Listener
        w.onPayload(self)
    }

    override fun onApplyInsets(view: View, b: androidx.core.view.b_2): androidx.core.view.b_2 {
        val self = target as StatusBarWatcher
        val statusBarTop = b.a.h().b
        val config = self.config
        // The height is logged and stored only when it changes, so repeated passes with the same
        // inset log nothing.
        if (config.statusBarHeight != statusBarTop) {
            config.logger().log(
                android.support.v4.media.b_2.d("System--StatusBar---old-(").append(self.config.statusBarHeight)
                    .append("),new-(").append(statusBarTop).append("))").toString()
            )
            self.config.statusBarHeight = statusBarTop
        }
        // The insets are returned unchanged; this listener only observes them.
        return b
    }

    override fun onConfigureTab(g: TabLayout.Tab, position: Int) {
        val self: Fragment = target as ContentFragment
        // Positions 0 to 2 have their own titles; any other position falls back to App_Topnews.
        g.b(
            when (position) {
                0 -> self.getString(R.string.App_Top_News1)
                1 -> self.getString(R.string.App_Me_Reaction)
                2 -> self.getString(R.string.App_Post_24)
                else -> self.getString(R.string.App_Topnews)
            }
        )
    }
}
