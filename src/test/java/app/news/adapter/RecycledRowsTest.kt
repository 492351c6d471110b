package app.news.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.binding.ItemEditorChoiceNewsBinding
import app.binding.NewsStyleSmallBinding
import app.net.errors.RetryStateHolder
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.serverNews

/** Feed rows bound again with another item (as a recycled holder is) show that item alone. */
@RunWith(RobolectricTestRunner::class)
class RecycledRowsTest {
    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private val application = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(ContextThemeWrapper(application, R.style.Theme_Brivobex))
    private val none: (View, Any?, TrackingEvent) -> Unit = { _, _, _ -> }

    @Test
    fun editorChoiceShowsBothRowsOfTwoAfterOne() {
        val holder = EditorChoiceViewHolder(ItemEditorChoiceNewsBinding.inflate(inflater, null, false), none, none)
        val news = listOf(serverNews(1003), serverNews(1004))
        holder.bind(NewsModel.EditorChoiceItem(news.take(1)))
        holder.bind(NewsModel.EditorChoiceItem(news))
        assertEquals(View.VISIBLE, holder.binding.choiceNum2.visibility)
    }

    @Test
    fun mediaNameOfANewsWithoutRelatedNewsOpensNoRelatedNews() {
        val holder = NewsSmallViewHolder(application, NewsStyleSmallBinding.inflate(inflater, null, false), none, none)
        holder.bindNews(serverNews(1003).apply { similarityFlag = 1 })
        holder.bindNews(serverNews(1004).apply { similarityFlag = 0 })
        holder.binding.tvRelated.performClick()
        assertNull(shadowOf(application).nextStartedActivity)
    }
}
