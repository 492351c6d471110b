package com.zaldatix.android.brivobex.ui.splash

import ads.AdManager
import android.Manifest
import android.os.Looper
import app.util.PrefsStore
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** A returning user's splash shows the open ad, and when it closes the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class SplashOpenAdTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun theOpenAdShowsAndThenTheMainScreenOpens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A returning user: first opened days ago, permission dialogs already offered today.
        val earlier = System.currentTimeMillis() - 3 * 86_400_000L
        PrefsStore.putLong("first_open_app_time", earlier)
        PrefsStore.putLong("key_first_open_version_en_260_dn_230_time", earlier)
        PrefsStore.putInt("boot_time", 2)
        PrefsStore.putLong("key_last_splash_ac_show_fsi_dialog_time", System.currentTimeMillis())
        AdManager.initialize()
        AdManager.appOpenSplash.loadAd(true, null)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: String? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
            next = (shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.component?.className
        }
        assertTrue("the open ad showed", splash.adShown)
        assertEquals(MainActivity::class.java.name, next)
    }
}
