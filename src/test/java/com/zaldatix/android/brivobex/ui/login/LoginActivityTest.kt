package com.zaldatix.android.brivobex.ui.login

import app.net.errors.UserSession
import com.google.android.gms.auth.api.signin.LocalDeviceAccount
import com.zaldatix.android.brivobex.ui.MainActivity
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
import stubserver.openMeTab
import stubserver.signInWithGoogle

/** Sign-in through the login screen's Google button: the server knows the account, Me shows its name and the session outlives a restart. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun googleSignInRegistersTheUserAndTheSessionIsKeptAcrossStarts() {
        val server = LocalServer.server
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app, true)).setup().get()
        signInWithGoogle(activity)
        assertEquals(1, shadowOf(activity).resultIntent?.getIntExtra("result_key_login_type", 0))
        val user = UserSession.getCurrentUser()!!
        val registered = server.store().users.values.single { it.p.get("account_id")?.asString == LocalDeviceAccount.id() }
        assertEquals(registered.id(), user.id)
        // Me shows the account's name.
        val me = openMeTab(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertEquals(LocalDeviceAccount.displayName(), me.binding!!.loginLabel.text.toString())

        // A new start: stored values are read afresh from their files.
        MMKV.onExit()
        UserSession.clearUserCache()
        assertEquals(registered.id(), UserSession.getCurrentUser()?.id)
        assertTrue(activity.isFinishing)
    }
}
