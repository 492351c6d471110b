package com.zaldatix.android.brivobex.ui.task

import adhelper.AdHelper
import android.content.Intent
import app.binding.ActivityTaskBinding
import app.city.TaskListAdapter
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.widget.TaskItemView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer
import stubserver.idleRounds

/** The task screen's watch-a-video task: the reward ad shows, and its reward completes the task on the server. */
@RunWith(RobolectricTestRunner::class)
class SeeAdTaskTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    private fun settle() = idleRounds(15, step = 500)

    private fun serverPoints(): Long = runBlocking {
        RetryStateHolder.instance.executeWithConfig { getUserPoints() }.data?.data?.userPoints?.points ?: -1
    }

    @Test
    fun watchingTheRewardAdCompletesTheTask() {
        AdHelper.prepare() // as the splash does
        AdHelper.preloadAds() // as the app does once the user's device info is in
        val task = Robolectric.buildActivity(TaskActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TaskActivity::class.java)).setup().get()
        settle()
        val before = serverPoints()
        val list = (task.binding as ActivityTaskBinding).taskDaily
        val adapter = list.adapter as TaskListAdapter
        val position = adapter.taskItems.indexOfFirst { it.id == 108 }
        (list.findViewHolderForAdapterPosition(position)!!.itemView as TaskItemView).binding.firstText.performClick()
        settle()
        assertEquals(1, AdHelper.showCount)
        assertEquals(before + 10, serverPoints())
    }
}
