package com.zaldatix.android.brivobex.ui.news.detail

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import ui.dialog.TypeFaceFontDialogFragment
import java.util.concurrent.TimeUnit

/** The page menu's font-size dialog: sliding to the largest size enlarges the page text and is kept. */
@RunWith(RobolectricTestRunner::class)
class FontSizeTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun largestFontEnlargesThePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsLinkActivity::class.java)
            .putExtra("INTENT_KEY_BROWSER_URL", "http://127.0.0.1/page.html")
        val page = Robolectric.buildActivity(NewsLinkActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals(110, web.settings.textZoom)
        page.findViewById<View>(R.id.action_right_main_menu).performClick()
        idle(3)
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<TypeFaceFontDialogFragment>().single()
        val slider = dialog.requireView().findViewById<View>(R.id.type_face_view)
        val now = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10_000f, 10f, 0))
        idle(3)
        val gear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        assertTrue("gear $gear", gear > 2)
        assertTrue("zoom ${web.settings.textZoom}", web.settings.textZoom > 110)
    }

    private fun idle(rounds: Int) {
        repeat(rounds) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
