package com.zaldatix.android.brivobex.ui.task

import android.content.Intent
import app.binding.ActivityTaskBinding
import app.binding.TextQuadBinding
import app.city.TaskListAdapter
import app.net.errors.RetryStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zaldatix.android.brivobex.ui.task.exchange.ExchangePointActivity
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.shownText
import stubserver.tapOnScreen

/** The task screen lists the server's tasks, and points are redeemed for a goods item from it, which its records then list. */
@RunWith(RobolectricTestRunner::class)
class TaskPointsTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private fun settle() = idleRounds(15, step = 500)

    private fun open(): TaskActivity {
        settle()
        return Robolectric.buildActivity(TaskActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TaskActivity::class.java)).setup().get().also { settle() }
    }

    private fun serverUser() = LocalServer.server.store()
        .user(runBlocking { RetryStateHolder.apiService.fetchUserInfo()!!.data.user.id })!!

    @Test
    fun taskListShowsTheServersTasks() {
        val task = open()
        val binding = task.binding as ActivityTaskBinding
        assertEquals(listOf(1), (binding.taskOneTime.adapter as TaskListAdapter).taskItems.map { it.id })
        assertEquals(listOf(101, 102, 103, 107, 108), (binding.taskDaily.adapter as TaskListAdapter).taskItems.map { it.id })
    }

    @Test
    fun redeemingSpendsThePoints() {
        settle()
        val user = serverUser()
        user.points = 1000
        val task = open()
        val before = user.points
        val binding = task.binding as ActivityTaskBinding
        val redeem = binding.rvRedeem.adapter as TaskActivity.RedeemAdapter
        val at = redeem.mList.indexOfFirst { it.itemId == "vip_7d" }
        // The user taps Redeem on the goods item's row in the list on the screen.
        val holder = binding.rvRedeem.findViewHolderForAdapterPosition(at) as TaskActivity.RedeemViewHolder
        tapOnScreen(holder.itemBinding.tvExchange)
        settle()
        val confirm = task.supportFragmentManager.fragments.filterIsInstance<dialog.ConfirmDialog>().last()
        tapOnScreen((confirm.binding as TextQuadBinding).thirdText)
        settle()
        assertEquals(before - 200, user.points)
        assertTrue(user.exchanges.any { it.get("goods_id").asString == "vip_7d" })
        assertEquals((before - 200).toString(), binding.tvPointsNum.text.toString())

        // Redeem records lists the item on its row.
        tapOnScreen(binding.tvRecordHistory)
        val records = Robolectric.buildActivity(ExchangePointActivity::class.java, shadowOf(task).nextStartedActivity).setup().get()
        settle()
        val name = user.exchanges.last().get("name").asString
        assertTrue(shownText(records.window.decorView, name) != null)
    }
}
