package com.zaldatix.android.brivobex.deskwidget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** The long and big news widgets fill with stories from the server, and a tap on the first opens it. */
@RunWith(RobolectricTestRunner::class)
class NewsDeskWidgetsTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun showsAndOpens(provider: Class<out DeskWidgetProvider>, layout: Int) {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(provider, layout)
        val news = LocalServer.server.store().seed.getAsJsonArray("news").map { it.asJsonObject }
        val titles = news.map { it.get("title").asString }
        fun title() = widgets.getViewFor(id).findViewById<TextView>(R.id.tv_news_title_1).text.toString()
        val deadline = System.currentTimeMillis() + 15_000
        while (title() !in titles && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
        val shown = title()
        assert(shown in titles) { "widget shows $shown" }

        widgets.getViewFor(id).findViewById<android.view.View>(R.id.ll_news_1).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals(news.first { it.get("title").asString == shown }.get("news_id").asLong, opened.getLongExtra("news_id", 0))
    }

    @Test
    fun longNewsWidgetShowsServerStoryAndOpensIt() =
        showsAndOpens(LongNewsDeskWidget::class.java, R.layout.view_long_news_desk_widget)

    @Test
    fun bigNewsWidgetShowsServerStoryAndOpensIt() =
        showsAndOpens(BigNewsDeskWidget::class.java, R.layout.view_big_news_desk_widget)
}
