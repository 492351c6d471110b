package com.zaldatix.android.brivobex.ui.home.notice

import android.content.Intent
import app.binding.ActivityBannedAppealBinding
import app.binding.FragmentNoticeBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NoticeModel
import com.zaldatix.android.brivobex.ui.home.NoticeFragment
import com.zaldatix.android.brivobex.ui.me.notice.NoticeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.typeOnScreen
import stubserver.idleRounds

/** The notice screen as the Me tab opens it: its comment tab lists the server's notices, mutes one and deletes one. */
@RunWith(RobolectricTestRunner::class)
class CommentNoticeTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun idle() = idleRounds(20)

    @Test
    fun commentNoticesAreListedMutedAndDeleted() {
        // Whoever the app signed in as has had a reply to their comment (the seed's notice 7002).
        val store = LocalServer.server.store()
        val seeded = store.notices.first { it.get("id").asLong == 7002L }
        for (user in store.users.keys) store.notices.add(seeded.deepCopy().apply {
            addProperty("id", store.newId()); addProperty("user_id", user)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), NoticeActivity::class.java).putExtra("ext_open_type", 0)
        val activity = Robolectric.buildActivity(NoticeActivity::class.java, intent).setup().get()
        val notice = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as NoticeFragment
        (notice.binding as FragmentNoticeBinding).tabLayout.getTabAt(3)!!.select()
        idle()
        val page = notice.childFragmentManager.fragments.filterIsInstance<CommentNoticeFragment>().first { it.arguments == null }
        fun shown() = page.noticeAdapter!!.items.filterIsInstance<NoticeModel.NoticeItem>().map { it.notice }
        val first = shown().first { it.content == "Better late than never." }
        assertTrue(first.isOpenNotify)

        NoticeReplyHandler(page, first)(first)
        idle()
        assertFalse(shown().first { it.id == first.id }.isOpenNotify)

        val count = shown().size
        NoticeDismissHandler(page, first)(first)
        idle()
        assertEquals(count - 1, shown().size)
        assertFalse(shown().any { it.id == first.id })
    }

    @Test
    fun aBannedUsersAppealReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        BanAppealActivity.launch(app, "Notifications_Mention")
        val activity = Robolectric.buildActivity(BanAppealActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = activity.getBinding<ActivityBannedAppealBinding>()
        typeOnScreen(binding.et, "I was quoting the article")
        tapOnScreen(binding.tvSubmit)
        idle()
        assertTrue(activity.isFinishing)
        assertTrue(LocalServer.server.store().reports.any { it.get("kind").asString == "blackAppeal" && it.get("content").asString == "I was quoting the article" })
    }
}
