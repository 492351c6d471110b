package com.zaldatix.android.brivobex.ui.vip

import adhelper.AdHelper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.LocalServer
import java.util.concurrent.TimeUnit
import stubserver.tapOnScreen

/** The VIP screen lists the server's products; buying through the billing stand-in stays unpaid, restore finds none. */
@RunWith(RobolectricTestRunner::class)
class ProductionActivityTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun productsAreListedAPurchaseStaysUnpaidAndRestoreFindsNone() {
        LocalServer.server
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ProductionActivity::class.java).putExtra("from", "Test")
        val activity = Robolectric.buildActivity(ProductionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.sub_list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(list.adapter!!.itemCount > 0)

        // The user picks the yearly plan (the last one) and buys it.
        tapOnScreen(list.getChildAt(list.childCount - 1).findViewById<View>(R.id.cl_period))
        tapOnScreen(activity.findViewById<View>(R.id.card_action))
        waitFor { false }
        assertFalse(UserSession.isVip())

        tapOnScreen(activity.findViewById<View>(R.id.mb_restore))
        waitFor { toast() == app.getString(R.string.App_Subscribe_No_Order) }
        assertEquals(app.getString(R.string.App_Subscribe_No_Order), toast())
        assertFalse(UserSession.isVip())
        // Ads keep showing for a user who has not paid.
        assertFalse(AdHelper.isAdDisabled())
    }

    /** The text of the app's last toast (ToastHelper shows its text in a view of its own). */
    private fun toast(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
    }
}
