/*
 * Delivers activity results and tab setup to the object held in target, casting it to the type
 * each path expects. For activity results, kind 3 hands the result to a one-argument function, and
 * kind 5 turns a Google sign-in result into a cached profile and a login call on LoginActivity.
 * Any other kind treats target as TaskActivity and reacts to the coarse-location permission state.
 * Tab setup treats target as a Fragment and titles each tab from its string resources. A target of
 * the wrong type for the chosen path fails at the cast with ClassCastException.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import json.GsonProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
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
    : ActivityResultCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onActivityResult(o: Any?) {
        when (kind) {
            // The ActivityResult, which may be null, is passed through unchanged, and whatever the
            // function returns is discarded.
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
                        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        // getResult throws ApiException when the sign-in task failed, and the
                        // catch at the end of this branch turns that into the login toast; other
                        // exception types are not caught here.
                        val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                        if (account == null) {
                            self.showLoginToast()
                            return
                        }
                        val name = account.displayName
                        val photoUri: Uri? = account.photoUrl
                        val photoUrl = photoUri?.toString()
                        // An account with a null or empty id is rejected before anything is cached
                        // or sent, since thirdLogin is called with that id.
                        if (TextUtils.isEmpty(account.id)) {
                            self.showLoginToast()
                            return
                        }
                        val model = ThirdAuthModel(name, photoUrl.toString(), 3)
                        // Cache the third-party profile; storage failures are ignored.
                        try {
                            MMKV.defaultMMKV()
                            val json = GsonProvider.getGson().toJson(model)
                            try {
                                // The model is stored as JSON under third_auth_key, and any
                                // failure while serializing or writing is swallowed so that the
                                // login call below still runs.
                                MMKV.defaultMMKV().encode("third_auth_key", json)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // Runs only after the id check passes; the id token passed alongside may
                        // be null.
                        self.viewModel.thirdLogin(3, account.id, account.idToken)
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        self.showLoginToast()
                    }
                }
            }
            else -> {
                // The decision comes from the live permission state, where checkSelfPermission
                // returns 0 for granted.
                val self = target as TaskActivity
                val granted = o as Boolean?
                if (ContextCompat.checkSelfPermission(self, "android.permission.ACCESS_COARSE_LOCATION") != 0 &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(self, "android.permission.ACCESS_COARSE_LOCATION")
                ) {
                    // Permission permanently denied: open the guide screen instead.
                    val launcher = self.locationGuideLauncher
                    val intent = Intent(self, LocationPermissionGuideActivity::class.java)
                    intent.putExtra("from", "Task")
                    // If the launcher is null, no screen opens; the from extra marks the launch as
                    // coming from Task.
                    launcher?.launch(intent)
                } else if (ContextCompat.checkSelfPermission(self, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    // Runs only when the permission is granted; a denial for which a rationale
                    // should still be shown matches neither branch and does nothing.
                    self.onLocationPermissionGranted()
                }
            }
        }
    }

    override fun onConfigureTab(g: TabLayout.Tab, position: Int) {
        val self: Fragment = target as Fragment
        g.setText(
            when (position) {
                // Positions 0 to 2 get their own titles, and every later position falls back to
                // App_Topnews.
                0 -> self.getString(R.string.App_Top_News1)
                1 -> self.getString(R.string.App_Me_Reaction)
                2 -> self.getString(R.string.App_Post_24)
                else -> self.getString(R.string.App_Topnews)
            }
        )
    }
}
