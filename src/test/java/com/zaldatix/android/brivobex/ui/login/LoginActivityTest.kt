package com.zaldatix.android.brivobex.ui.login

import android.app.Activity
import android.os.Looper
import app.net.errors.UserSession
import com.google.android.gms.auth.api.signin.LocalDeviceAccount
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** Sign-in through the login screen's Google button: the server knows the account and the session outlives a restart. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun googleSignInRegistersTheUserAndTheSessionIsKeptAcrossStarts() {
        val server = LocalServer.server
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app, true)).setup().get()
        activity.binding.actionLoginGoogle.performClick()
        val shadow = shadowOf(activity)
        var started = shadow.nextStartedActivityForResult
        while (started != null && started.intent.action != "com.google.android.gms.auth.GOOGLE_SIGN_IN") {
            started = shadow.nextStartedActivityForResult
        }
        shadow.receiveResult(started!!.intent, Activity.RESULT_OK, started.intent)
        val deadline = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, shadow.resultIntent?.getIntExtra("result_key_login_type", 0))
        val user = UserSession.getCurrentUser()!!
        val registered = server.store().users.values.single { it.p.get("account_id")?.asString == LocalDeviceAccount.id() }
        assertEquals(registered.id(), user.id)

        // A new start: stored values are read afresh from their files.
        MMKV.onExit()
        UserSession.clearUserCache()
        assertEquals(registered.id(), UserSession.getCurrentUser()?.id)
        assertTrue(activity.isFinishing)
    }
}
