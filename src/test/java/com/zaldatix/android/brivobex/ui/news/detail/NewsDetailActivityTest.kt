package com.zaldatix.android.brivobex.ui.news.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.news.detail.NewsDetailNavigator
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import json.GsonProvider
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** A news item opened as the For you list opens it shows its title and text from the server. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun opensFromListAndShowsTitleAndContent() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val news = GsonProvider.getGson().fromJson("""{"news_id":1001,"title":"City council approves new subway line"}""", News::class.java)
        NewsDetailNavigator.openNewsDetail(host, news, paramBean = LoadParamBean("ForYou", 0, 0L))
        val intent = shadowOf(host).nextStartedActivity
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val texts = mutableListOf<String>()
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            texts.clear()
            collect(detail.window.decorView, texts)
            if (texts.any { it.contains("The council voted 9-2") }) break
        }
        assertTrue(texts.toString(), texts.any { it.contains("City council approves new subway line") })
        assertTrue(texts.toString(), texts.any { it.contains("The council voted 9-2 to fund an extension of the subway to the east side.") })
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
