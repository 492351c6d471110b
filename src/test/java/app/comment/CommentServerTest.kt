package app.comment

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer

/** Comments through the app's own client and service, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class CommentServerTest {
    private val api get() = RetryStateHolder.instance

    @Before
    fun server() {
        LocalServer.server
    }

    private suspend fun comments(newsId: Long): List<Comment> =
        CommentRequestLambda(hashMapOf("news_id" to newsId.toString()))(RetryStateHolder.apiService).first()?.data?.list.orEmpty()

    @Test
    fun aPostedCommentIsListedAndADeletedOneIsGone() = runBlocking {
        api // builds the client
        val params = hashMapOf("obj_type" to "0", "news_id" to "1002", "content" to "Well said",
            "show_location" to "0", "is_anonymous" to "0", "client_id" to "test-1")
        val posted = api.executeWithConfig { postComment(params) }.data?.data?.comment
        assertEquals("Well said", posted?.content)
        assertTrue(comments(1002).any { it.id == posted!!.id })

        api.executeWithConfig { deleteComment(hashMapOf("comment_id" to posted!!.id.toString())) }
        assertFalse(comments(1002).any { it.id == posted!!.id })
    }
}
