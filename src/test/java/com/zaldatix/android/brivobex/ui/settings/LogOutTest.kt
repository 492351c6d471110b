package com.zaldatix.android.brivobex.ui.settings

import android.view.View
import android.widget.TextView
import app.net.errors.UserSession
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.openMeTab
import stubserver.signInWithGoogle
import stubserver.tapOnScreen

/** Signed in with Google from Me, then Settings -> log out: the device gets a guest session, Me shows no account and its label opens sign-in again. */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @Test
    fun logOutLeavesMeWithoutTheAccount() {
        val server = LocalServer.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val me = openMeTab(main)
        me.binding!!.loginLabel.performClick()
        signInWithGoogle(Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get())
        idleRounds(5)
        assertEquals(View.VISIBLE, me.binding!!.thirdType.visibility)
        val account = UserSession.getCurrentUser()!!.id

        tapOnScreen(me.binding!!.btnSetting!!)
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, settings.binding.menuLogout.visibility)
        tapOnScreen(settings.binding.menuLogout)
        // The app's toasts show their text in a view of their own.
        assertTrue(idleUntil(20_000) { (ShadowToast.getLatestToast()?.view as? TextView)?.text == settings.getString(R.string.App_OutNow) })
        idleRounds(5)
        assertNull(MMKV.defaultMMKV().decodeString("third_auth_key"))
        val guest = UserSession.getCurrentUser()!!
        assertNotEquals(account, guest.id)
        assertEquals("", server.store().users.values.single { it.id() == guest.id }.p.get("account_id")?.asString ?: "")
        assertEquals(View.GONE, me.binding!!.thirdType.visibility)
        me.binding!!.loginLabel.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
