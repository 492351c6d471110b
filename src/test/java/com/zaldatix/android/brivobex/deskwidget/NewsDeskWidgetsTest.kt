package com.zaldatix.android.brivobex.deskwidget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.LocalServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import widget.DeskWidgetHelper

/**
 * The long and big news widgets fill with stories from the server, and a tap on the first opens it; a story's
 * cover is cut from the middle of its picture.
 */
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun coverIsCutFromTheMiddleOfATallPicture() {
        val app = RuntimeEnvironment.getApplication()
        // A 100x300 picture: red, green and blue thirds from top to bottom.
        val picture = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.RED)
            drawRect(0f, 100f, 100f, 200f, Paint().apply { color = Color.GREEN })
            drawRect(0f, 200f, 100f, 300f, Paint().apply { color = Color.BLUE })
        }
        val file = File(app.cacheDir, "tall_cover.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val news = News().apply { orgImgUrl = file.absolutePath }
        val cover = runBlocking { DeskWidgetHelper.loadNewsCover(app, news, 100, 100, 0f) }!!
        assertEquals(listOf(Color.GREEN, Color.GREEN, Color.GREEN), listOf(2, 50, 97).map { cover.getPixel(50, it) })
    }

    @Test
    fun longNewsWidgetShowsServerStoryAndOpensIt() =
        showsAndOpens(LongNewsDeskWidget::class.java, R.layout.view_long_news_desk_widget)

    @Test
    fun bigNewsWidgetShowsServerStoryAndOpensIt() =
        showsAndOpens(BigNewsDeskWidget::class.java, R.layout.view_big_news_desk_widget)
}
