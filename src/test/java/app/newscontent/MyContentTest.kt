package app.newscontent

import androidx.fragment.app.FragmentActivity
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.UgcPostContentReq
import com.zaldatix.android.brivobex.network.rsp.UserContent
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.tapOnScreen

/**
 * The Me screen's two lists: the user's own comments (reactions) open their news, and their comment cards the news's
 * comments; and the user's own posts.
 */
@RunWith(RobolectricTestRunner::class)
class MyContentTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun tab(host: FragmentActivity, type: Int): UserReactionAndPostFragment {
        val tab = UserReactionAndPostFragment.newInstance(type, 0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    @Test
    fun listsTheUsersCommentsAndPosts() = runBlocking<Unit> {
        val api = RetryStateHolder.instance
        api.executeWithConfig {
            postComment(hashMapOf("obj_type" to "0", "news_id" to "1003", "content" to "Can't wait to try one",
                "show_location" to "0", "is_anonymous" to "0", "client_id" to "my-1"))
        }
        api.executeWithConfig {
            postUgcContent(UgcPostContentReq("Lost cat near the library", "", "", "", "", "", "my-2", emptyList(), emptyList()))
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val reactions = tab(host, UserReactionAndPostFragment.DEFAULT_TYPE)
        assertTrue(idleUntil(10_000) { reactions.adapter.items.isNotEmpty() })
        val comment = reactions.adapter.items.first() as UserContent
        assertEquals("Can't wait to try one", comment.content)
        assertEquals(1003L, comment.newsId)
        reactions.binding!!.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: android.content.Intent? = null
        idleUntil(10_000) { opened = shadowOf(host).nextStartedActivity; opened != null }
        assertEquals(NewsDetailActivity::class.java.name, opened!!.component!!.className)
        assertEquals(1003L, opened!!.getLongExtra("intent_key_news_id", 0))
        // The comment's own card opens the news's comments (a tap more than 300 ms after the last).
        idleRounds(4)
        val row = reactions.binding!!.list.findViewHolderForAdapterPosition(0) as UserReactionAndPostFragment.ContentViewHolder
        tapOnScreen(row.binding.cardComment)
        opened = null
        idleUntil(10_000) { opened = shadowOf(host).nextStartedActivity; opened != null }
        assertEquals(CommentListActivity::class.java.name, opened!!.component!!.className)
        assertEquals(1003L, opened!!.getLongExtra("extra_key_news_id", 0))

        val posts = tab(host, UserReactionAndPostFragment.SHOW_POSTS)
        assertTrue(idleUntil(10_000) { posts.adapter.items.isNotEmpty() })
        val post = posts.adapter.items.first() as News
        assertEquals("Lost cat near the library", post.realPostContent!!.content)
    }
}
