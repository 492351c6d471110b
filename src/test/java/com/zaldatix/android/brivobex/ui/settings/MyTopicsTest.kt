package com.zaldatix.android.brivobex.ui.settings

import android.content.Intent
import app.binding.TopicsManagerBinding
import app.city.TopicsAdapter
import app.net.errors.RetryStateHolder
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer
import stubserver.idleRounds

/** My topics lists the user's topics from the server; one tapped off is gone from the server after leaving. */
@RunWith(RobolectricTestRunner::class)
class MyTopicsTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private fun idle() = idleRounds(15, step = 300)

    private fun serverUser() = LocalServer.server.store()
        .user(runBlocking { RetryStateHolder.apiService.fetchUserInfo()!!.data.user.id })!!

    @Test
    fun topicTappedOffIsDeleted() {
        idle()
        val topics = serverUser().topics
        topics.addAll(listOf("Transit", "Parks"))
        val controller = Robolectric.buildActivity(MyTopicsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyTopicsActivity::class.java).putExtra("ex_key_from", "Me")).setup()
        idle()
        val rv = (controller.get().binding as TopicsManagerBinding).topicsList
        val adapter = rv.adapter as TopicsAdapter
        assertEquals(listOf("Transit", "Parks"), adapter.topicsData)
        val holder = adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, 0) }
        holder.binding.root.performClick()
        assertEquals(listOf("Parks"), adapter.topicsData)
        controller.pause().stop()
        idle()
        assertEquals(listOf("Parks"), topics.toList())
    }
}
