/*
 * After a Facebook sign-in, waits one second, then on the main thread reads the current profile
 * and builds a ThirdAuthModel from its name and an 80dp picture URL. It stores that model as JSON
 * in MMKV and starts the app's third-party login with the profile id and access token.
 */
package com.zaldatix.android.brivobex.ui.login

import app.util.dpToPx
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import json.GsonProvider
import com.facebook.Profile

//Facebook授权登录成功后，回调的逻辑
suspend fun LoginThirdAuthCoroutine(
    mActivity: LoginActivity,
    accessToken: String,
) {
    delay(1000)
    withContext(Dispatchers.Main) {
        var imageUrl: String
        var userInfo = Profile.getCurrentProfile()
        Objects.toString(userInfo)
        // If there is no current profile, nothing is stored and no login call is made.
        userInfo?.let { userInfo ->
            val width = dpToPx(80).toInt()
            val height = dpToPx(80).toInt()
            imageUrl = userInfo.getProfilePictureUri(width, height).toString()
            val model = ThirdAuthModel(userInfo.name, imageUrl, 2)
            try {
                MMKV.defaultMMKV()
                val serivalResult = GsonProvider.getGson().toJson(model)
                try {
                    // A storage failure is caught here, so the login below still runs.
                    MMKV.defaultMMKV().encode("third_auth_key", serivalResult)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
            // The same value 2 given to ThirdAuthModel is passed to thirdLogin.
            userInfo.id?.let {
                mActivity.viewModel.thirdLogin(2, it, accessToken)
            }
        }
    }
}
