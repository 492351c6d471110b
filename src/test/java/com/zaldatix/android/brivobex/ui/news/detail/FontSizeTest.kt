package com.zaldatix.android.brivobex.ui.news.detail

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.ParagraphModel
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
import stubserver.idleUntil
import stubserver.openNewsDetail
import stubserver.serverNews
import stubserver.tapDetailMenu
import ui.dialog.TypeFaceFontDialogFragment
import java.util.concurrent.TimeUnit

/**
 * The page menu's font-size dialog: sliding to the largest size enlarges the page text and is kept; a tap on a size
 * picks that size. The news detail's "more" menu does the same for the news text, keeping the related news and their
 * ads below it, and saves the news to the favourites.
 */
@RunWith(RobolectricTestRunner::class)
class FontSizeTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun largestFontEnlargesThePage() {
        val page = linkPage()
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals(110, web.settings.textZoom)
        slideToLargest(pageFontDialog(page))
        val gear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        assertTrue("gear $gear", gear > 2)
        assertTrue("zoom ${web.settings.textZoom}", web.settings.textZoom > 110)
    }

    @Test
    fun aTapOnTheMiddleSizePicksThatSize() {
        val slider = pageFontDialog(linkPage()).requireView().findViewById<View>(R.id.type_face_view)
        // Nine sizes from one end of the slider to the other: the middle one, index 4, is at its centre.
        val now = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.width / 2f, slider.height / 2f, 0))
        idle(3)
        assertEquals(4, MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2))
    }

    @Test
    fun detailMenuEnlargesTheTextAndSavesTheNews() {
        val title = "City council approves new subway line"
        val detail = openNewsDetail("""{"news_id":1001,"title":"$title"}""")
        fun titleView() = find(detail.window.decorView) { it is TextView && it.isShown && it.text.toString() == title } as TextView?
        assertTrue(idleUntil(20_000) { titleView() != null })
        val before = titleView()!!.textSize
        largestFromMenu(detail)
        assertTrue(idleUntil(10_000) { (titleView()?.textSize ?: 0f) > before })

        tapDetailMenu(detail, R.string.App_Favor)
        assertTrue(idleUntil(10_000) { serverNews(1001).isCollection == 1 })
    }

    @Test
    fun fontChangeKeepsTheRelatedNewsAndTheirAds() {
        val detail = openNewsDetail("""{"news_id":1001,"title":"City council approves new subway line"}""")
        fun rows() = detail.supportFragmentManager.fragments.filterIsInstance<BaseNewsContentFragment<*>>().firstOrNull()
            ?.adapter?.currentList.orEmpty().map { (it as? ParagraphModel.RecommendCommonNews)?.news?.newsId ?: it.javaClass.simpleName }
        assertTrue(idleUntil(20_000) { 1007L in rows() })
        idle(3)
        val shown = rows()
        assertTrue(shown.toString(), "AdItem" in shown && "AdItemRecommendNews" in shown)
        largestFromMenu(detail)
        idle(5)
        assertEquals(shown, rows())
    }

    private fun linkPage(): NewsLinkActivity = Robolectric.buildActivity(NewsLinkActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), NewsLinkActivity::class.java)
            .putExtra("INTENT_KEY_BROWSER_URL", "http://127.0.0.1/page.html")).setup().get()

    /** The page menu's font-size dialog, opened from its menu button. */
    private fun pageFontDialog(page: NewsLinkActivity): TypeFaceFontDialogFragment {
        page.findViewById<View>(R.id.action_right_main_menu).performClick()
        idle(3)
        return page.supportFragmentManager.fragments.filterIsInstance<TypeFaceFontDialogFragment>().single()
    }

    private fun largestFromMenu(detail: NewsDetailActivity) {
        tapDetailMenu(detail, R.string.App_TypeFace_Font_Size)
        slideToLargest(detail.supportFragmentManager.fragments.filterIsInstance<TypeFaceFontDialogFragment>().single())
    }

    private fun slideToLargest(dialog: TypeFaceFontDialogFragment) {
        val slider = dialog.requireView().findViewById<View>(R.id.type_face_view)
        val now = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10_000f, 10f, 0))
        idle(3)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    private fun idle(rounds: Int) {
        repeat(rounds) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
