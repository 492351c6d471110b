package com.zaldatix.android.brivobex.ui.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.LocalServer
import stubserver.NewsServer
import stubserver.idleUntil

/**
 * The notification categories opened without a network: the no-network view sends the user to the wireless settings,
 * and the categories load once the network is back.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCategoryRetryTest {

    @Test
    fun noNetworkViewLeadsToTheSettingsAndTheCategoriesLoadWhenTheNetworkIsBack() {
        val port = LocalServer.server.port()
        LocalServer.server.stop()
        val app = RuntimeEnvironment.getApplication()
        // The device's settings app.
        val settingsApp = ComponentName("com.android.settings", "com.android.settings.WirelessSettings")
        shadowOf(app.packageManager).addActivityIfNotPresent(settingsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(settingsApp, IntentFilter(Settings.ACTION_WIRELESS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        })
        val screen = Robolectric.buildActivity(NewsNotificationCategorySettingsActivity::class.java,
            Intent(app, NewsNotificationCategorySettingsActivity::class.java)).setup().get()
        assertTrue(idleUntil(30_000) { screen.presenter.isAttachedToWindow && screen.presenter.visibility == View.VISIBLE })
        assertEquals(View.GONE, screen.binding.llContent.visibility)
        assertEquals(screen.getString(R.string.App_Link_Network), screen.presenter.binding.tvTip.text.toString())
        screen.presenter.binding.btnRetry.performClick()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(screen).nextStartedActivity?.action)

        // Back from the settings with the network on.
        NewsServer.start(port)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
        assertTrue(idleUntil(30_000) { screen.adapter.items.isNotEmpty() })
        assertEquals(View.GONE, screen.presenter.visibility)
        assertEquals(View.VISIBLE, screen.binding.llContent.visibility)
    }
}
