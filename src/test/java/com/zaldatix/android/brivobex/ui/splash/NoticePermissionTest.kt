package com.zaldatix.android.brivobex.ui.splash

import android.app.Activity
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import ui.dialog.NoticePermissionDialog
import java.util.concurrent.TimeUnit
import stubserver.tapOnScreen

/**
 * With notifications off and the system prompt denied, the splash shows the notice guide; its allow
 * button opens the app's notification settings.
 */
@RunWith(RobolectricTestRunner::class)
class NoticePermissionTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun allowOpensNotificationSettings() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.defaultMMKV().encode("new_user_guide_done", true)
        // Notifications are off for the app.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get() as FragmentActivity
        var guide: NoticePermissionDialog? = null
        var denied = false
        for (round in 0 until 250) {
            guide = guide ?: splash.supportFragmentManager.fragments.filterIsInstance<NoticePermissionDialog>().firstOrNull()
            if (guide?.view != null) break
            // The user denies the system's notification prompt the splash raises first.
            shadowOf(splash).lastRequestedPermission?.takeIf { !denied }?.let { asked ->
                denied = true
                splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
        while (shadowOf(splash).nextStartedActivity != null) Unit
        tapOnScreen(guide!!.requireView().findViewById<View>(R.id.action_open))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val opened = shadowOf(splash).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
