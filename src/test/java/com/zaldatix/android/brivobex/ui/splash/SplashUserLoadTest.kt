package com.zaldatix.android.brivobex.ui.splash

import app.net.errors.UserSession
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer
import stubserver.startFromLauncher

/**
 * The splash loads the returning user's info and power from the server: the info reaches the app even
 * when the power request fails.
 */
@RunWith(RobolectricTestRunner::class)
class SplashUserLoadTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun userInfoArrivesWhenPowerFails() {
        // A returning user signed in as the server's "Reader", whose stored profile still has an older name.
        val store = LocalServer.server.store()
        val reader = store.user(1)
        val stored = JsonObject().apply {
            addProperty("token", store.issueToken(reader))
            add("user", store.userOut(reader).apply { addProperty("name", "Old name") })
        }
        MMKV.defaultMMKV().encode("key_auth_model", stored.toString())
        LocalServer.server.route("/api/pay/getUserPower") { throw IllegalStateException("power is down") }
        startFromLauncher()
        assertEquals("Reader", UserSession.getCurrentUser()?.name)
    }
}
