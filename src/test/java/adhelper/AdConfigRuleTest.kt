package adhelper

import ads.AdManager
import android.app.Activity
import android.os.Looper
import app.adconfig.fetchAdConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** The ad config the app fetches from its server sets the spacing between two interstitials. */
@RunWith(RobolectricTestRunner::class)
class AdConfigRuleTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun theServersSpacingLetsTheNextInterstitialShow() {
        val conf = LocalServer.server.store().seed.getAsJsonObject("config").getAsJsonObject("param_conf")
        conf.addProperty("interfold_spacing", "0")
        try {
            runBlocking { fetchAdConfig("2026-12-14") }
        } finally {
            conf.addProperty("interfold_spacing", "")
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(showInterstitial(activity))
        // Without the server's spacing of 0 s the app's own 60 s would hold this one back.
        assertTrue(showInterstitial(activity))
    }

    private fun showInterstitial(activity: Activity): Boolean {
        AdManager.insertAd.loadAd(true, null)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = AdHelper.showInsertAd(activity, "Test_Insert", null)
        shadowOf(Looper.getMainLooper()).idle()
        return shown
    }
}
