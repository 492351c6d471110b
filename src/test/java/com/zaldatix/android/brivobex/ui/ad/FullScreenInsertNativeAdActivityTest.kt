package com.zaldatix.android.brivobex.ui.ad

import adhelper.AdEventListener
import ads.AdManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** The full-screen native ad screen shows the loaded native ad; its close button tells the caller. */
@RunWith(RobolectricTestRunner::class)
class FullScreenInsertNativeAdActivityTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun theNativeAdShowsAndClosingTellsTheCaller() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdManager.initialize()
        AdManager.nativeHome.loadAd(true, null)
        shadowOf(Looper.getMainLooper()).idle()
        val heard = mutableListOf<String>()
        FullScreenInsertNativeAdActivity.start(caller, "Native_Insert", object : AdEventListener {
            override fun onAdPrepare() {}
            override fun onAdShow(platformId: Int, ecpm: Double) { heard += "shown" }
            override fun onAdClosed(result: Boolean) { heard += "closed:$result" }
            override fun onAdClick(platformId: Int, ecpm: Double) {}
            override fun onAdReward(info: OptAdInfo, rewardType: Int) {}
        })
        val intent = shadowOf(caller).nextStartedActivity
        val screen = Robolectric.buildActivity(FullScreenInsertNativeAdActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((screen.findViewById<ViewGroup>(R.id.layout_ad)).childCount > 0)

        screen.findViewById<View>(R.id.action_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("shown", "closed:true"), heard)
        assertTrue(screen.isFinishing)
    }
}
