package com.zaldatix.android.brivobex.ui.settings

import android.content.Intent
import app.binding.TopicsManagerBinding
import app.city.TagsAdapter
import app.news.tag.NewsTagRepository
import app.net.errors.RetryStateHolder
import app.city.FeedTag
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

/** The topics manager lists the followed tags; one unfollowed there is gone from the server. */
@RunWith(RobolectricTestRunner::class)
class TopicsManagerTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private fun idle() = idleRounds(15, step = 300)

    private fun serverUser() = LocalServer.server.store()
        .user(runBlocking { RetryStateHolder.apiService.fetchUserInfo()!!.data.user.id })!!

    @Test
    fun followedTagIsListedAndUnfollowed() {
        idle()
        // Followed the way a news page's tag follows them.
        runBlocking { NewsTagRepository.followTag(listOf("transit", "elections"), true) }
        val tags = serverUser().tags
        val screen = Robolectric.buildActivity(TopicsManagerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TopicsManagerActivity::class.java)).setup().get()
        idle()
        val rv = (screen.binding as TopicsManagerBinding).topicsList
        val adapter = rv.adapter as TagsAdapter
        assertEquals(listOf("transit", "elections"), adapter.tagsData.map { (it as FeedTag.NormalTag).tag })
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        holder.itemView.findViewById<android.view.View>(com.zaldatix.android.brivobex.R.id.action_follow).performClick()
        idle()
        assertEquals(setOf("elections"), tags.keys)
    }
}
