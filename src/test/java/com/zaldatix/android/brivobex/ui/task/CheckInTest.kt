package com.zaldatix.android.brivobex.ui.task

import android.content.Intent
import app.binding.ActivityTaskBinding
import app.net.errors.RetryStateHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.tapOnScreen

/** Checking in on the task screen's first-day card adds that day's points on the server and on the screen. */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle() = idleRounds(15, step = 500)

    private fun serverPoints(): Long = runBlocking {
        RetryStateHolder.instance.executeWithConfig { getUserPoints() }.data?.data?.userPoints?.points ?: -1
    }

    @Test
    fun checkInAddsTheDaysPoints() {
        val task = Robolectric.buildActivity(TaskActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TaskActivity::class.java)).setup().get()
        settle()
        val before = serverPoints()
        val binding = task.binding as ActivityTaskBinding
        tapOnScreen(binding.llDay1)
        settle()
        assertEquals(before + 5, serverPoints())
        assertEquals((before + 5).toString(), binding.tvPointsNum.text)
    }
}
