package com.zaldatix.android.brivobex.core.push.task

import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * At start the app schedules its periodic push and background workers with WorkManager, which the
 * manifest's androidx.startup provider sets up (Robolectric creates that provider only when asked).
 */
@RunWith(RobolectricTestRunner::class)
class PushWorkScheduleTest {
    @Test
    fun appSchedulesPushAndBackgroundWorkers() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val workManager = WorkManager.getInstance(app)
        fun scheduled(tag: String) = workManager.getWorkInfosByTag(tag).get().isNotEmpty()
        val deadline = System.currentTimeMillis() + 30_000
        while (!(scheduled("PushWorker") && scheduled("BackgroundWorker")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        }
        assertTrue(scheduled("PushWorker"))
        assertTrue(scheduled("BackgroundWorker"))
    }
}
