package com.zaldatix.android.brivobex.ui.settings

import android.content.Intent
import app.binding.ActivityNewsNotificationCategorySettingsBinding
import app.binding.SettingsSwitchesBinding
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.tapOnScreen

/**
 * The notification settings: a switch turned and the push categories turned off reach the server when the screen is left;
 * the top-news switch, turned by a user without VIP, goes back and the VIP page opens.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private fun idle() = idleRounds(15, step = 300)


    private fun serverUser() = LocalServer.server.store()
        .user(runBlocking { RetryStateHolder.apiService.fetchUserInfo()!!.data.user.id })!!

    /** The notification settings screen, opened once the start has settled, and settled itself. */
    private fun openScreen(): ActivityController<NewsNotificationSettingsActivity> {
        idle()
        val controller = Robolectric.buildActivity(NewsNotificationSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewsNotificationSettingsActivity::class.java)).setup()
        idle()
        return controller
    }

    @Test
    fun soundSwitchIsSavedOnLeaving() {
        val controller = openScreen()
        val switch = (controller.get().binding as SettingsSwitchesBinding).switchSound
        val wanted = if (switch.isChecked) 0L else 1L
        switch.isPressed = true
        switch.performClick()
        controller.pause().stop()
        idle()
        assertEquals(wanted, serverUser().p.get("sound_vibration").asLong)
    }

    @Test
    fun topNewsSwitchGoesBackForAUserWithoutVip() {
        val controller = openScreen()
        val screen = controller.get()
        val switch = (screen.binding as SettingsSwitchesBinding).switchTopNews
        assertEquals(screen.getString(R.string.App_Topnews), switch.text.toString())
        val before = switch.isChecked
        switch.isPressed = true
        switch.performClick()
        assertEquals(before, switch.isChecked)
        assertEquals(ProductionActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        controller.pause().stop()
        idle()
        assertEquals(if (before) 1L else 0L, serverUser().p.get("hot_news_notice").asLong)
    }

    @Test
    fun categoryTurnedOffIsSavedOnLeaving() {
        // Reached from the notification settings' category row.
        val settings = openScreen().get()
        tapOnScreen((settings.binding as SettingsSwitchesBinding).clCategoryNotification)
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(NewsNotificationCategorySettingsActivity::class.java.name, opened.component?.className)
        val controller = Robolectric.buildActivity(NewsNotificationCategorySettingsActivity::class.java, opened).setup()
        idle()
        val screen = controller.get()
        val rv = (screen.binding as ActivityNewsNotificationCategorySettingsBinding).rv
        val adapter = screen.adapter
        val top = adapter.items.filterIsInstance<NewsNotificationCategorySettingsActivity.AdapterModel.TopCategoryItem>().first()
        val at = adapter.items.indexOf(top)
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(at)).also { adapter.bindViewHolder(it, at) }
        (holder as NewsNotificationCategorySettingsActivity.TopCategoryViewHolder).holderBinding.tvCheck.performClick()
        controller.pause().stop()
        idle()
        val closed = serverUser().pushClosed
        assertTrue(closed.toString(), closed.isNotEmpty() && screen.closedIds.all { it.toLong() in closed })
    }
}
