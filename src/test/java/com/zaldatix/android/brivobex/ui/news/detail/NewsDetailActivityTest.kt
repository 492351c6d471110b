package com.zaldatix.android.brivobex.ui.news.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit
import stubserver.openNewsDetail

/** A news item opened as the For you list opens it shows its title and full story from the server, the loading note gone. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun opensFromListAndShowsTitleAndContent() {
        val detail = openNewsDetail("""{"news_id":1001,"title":"City council approves new subway line"}""")
        val texts = mutableListOf<String>()
        val loadingNote = detail.getString(R.string.App_Full_Content_Loading)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            texts.clear()
            collect(detail.window.decorView, texts)
            if (texts.any { it.contains("Construction starts next spring") } && loadingNote !in texts) break
        }
        assertTrue(texts.toString(), texts.any { it.contains("City council approves new subway line") })
        assertTrue(texts.toString(), texts.any { it.contains("The council voted 9-2 to fund an extension of the subway to the east side. Construction starts next spring.") })
        assertFalse(texts.toString(), loadingNote in texts)
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
