package com.zaldatix.android.brivobex.ui.push

import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import receiver.FullScreenAllowedNotificationManager
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.postPush
import stubserver.openPushed

/**
 * A crime-map report push (notice type 22) on a locked screen posts the report (id 10013), whose
 * full-screen intent opens the crime-report screen with the report's counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenAllowedNotificationManager::class])
class CrimeReportPushActivityTest {
    @Before
    fun server() {
        LocalServer.server
        listOf("key_last_push_cirme_report_date2", "key_fcm_push_last_show_time", "KEY_CACHE_PUSH_LIST").forEach { com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey(it) }
        com.zaldatix.android.brivobex.ActivityLifecycleListener.sessionStarted = false
        com.zaldatix.android.brivobex.NewsApplication.isLaunched = false
    }

    @Test
    fun crimeReportOnLockedScreenOpensReportScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val nm = postPush(mapOf(
            "notice_type" to "22", "push_group" to "0", "push_id" to "p-crime", "title" to "Crime map",
            "crime_map_report" to "{\"country\":\"US\",\"admin_name\":\"New York\",\"city_name\":\"New York City\",\"count1\":4,\"count2\":2,\"list\":[]}",
            "push_conf" to "{\"start_time\":0,\"end_time\":86400,\"screen_status\":1,\"use_ac\":1}"))
        idleUntil(15_000, step = 500) { shadowOf(nm).getNotification(10013) != null }

        val screen = openPushed(CrimeReportPushActivity::class.java, shadowOf(nm).getNotification(10013).fullScreenIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${app.getString(R.string.App_Map_Report_Sum)}: 4", screen.findViewById<TextView>(R.id.tv_total).text.toString())
    }
}
