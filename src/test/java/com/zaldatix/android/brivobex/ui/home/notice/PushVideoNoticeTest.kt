package com.zaldatix.android.brivobex.ui.home.notice

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.FragmentNoticeBinding
import app.binding.FavorVideoBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.home.NoticeFragment
import com.zaldatix.android.brivobex.ui.me.notice.NoticeActivity
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import kotlinx.coroutines.runBlocking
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
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.pullToRefresh
import stubserver.shownText
import stubserver.tapOnScreen
import ui.video.VideoPushNoticeDetailFragment

/** The notice screen's video tab lists the videos that went out as a push, not the other stored news, and a tapped one opens among them alone; a pull ends its spinner. */
@RunWith(RobolectricTestRunner::class)
class PushVideoNoticeTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun videoTabListsThePushedVideos() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            val dao = NewsDb.getInstance(app).newsDao()
            dao.insertNews(News().apply { newsId = 880001; type = "resident_push"; title = "Harbour fireworks light the bay"; objType = ObjTypeEnum.Video.type; pushShown = 1 })
            dao.insertNews(News().apply { newsId = 880002; type = "video"; title = "Mountain bike race in the rain"; objType = ObjTypeEnum.Video.type })
        }
        val intent = Intent(app, NoticeActivity::class.java).putExtra("ext_open_type", 0)
        val activity = Robolectric.buildActivity(NoticeActivity::class.java, intent).setup().get()
        val notice = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as NoticeFragment
        tapOnScreen((notice.binding as FragmentNoticeBinding).tabLayout.getTabAt(1)!!.view)
        idleRounds(10)
        val grid = notice.secondFragment.binding as FavorVideoBinding
        assertTrue(idleUntil(10_000) { "Harbour fireworks light the bay" in texts(grid.itemList) })
        assertFalse(texts(grid.itemList).toString(), "Mountain bike race in the rain" in texts(grid.itemList))
        tapOnScreen(shownText(grid.itemList, "Harbour fireworks light the bay")!!)
        val page = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val pager = page.supportFragmentManager.fragments.filterIsInstance<VideoPushNoticeDetailFragment>().single()
        assertTrue(idleUntil(10_000) { pager.adapter.itemCount > 0 })
        assertEquals(1, pager.adapter.itemCount)

        pullToRefresh(grid.refreshLayout)
        assertTrue(idleUntil(10_000, idleFirst = true) { !grid.refreshLayout.isRefreshing })
    }
}
