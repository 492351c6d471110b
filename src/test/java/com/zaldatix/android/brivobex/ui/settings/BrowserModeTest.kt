package com.zaldatix.android.brivobex.ui.settings

import android.widget.ImageView
import android.widget.TextView
import app.binding.DetailPanelBinding
import app.binding.NewsDetailBinding
import app.cards.ForyouFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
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
 * From the Me tab's settings entry, the browsing mode chosen on its screen is kept for the screens opened later, and
 * the main screen, rebuilt for it, shows For You's news as compact text rows that open their news.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserModeTest {

    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle() = idleRounds(10, pause = 50, step = 300)

    @Test
    fun textOnlyModeChosenFromSettingsIsKept() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        settle()
        main.findViewById<android.view.View>(R.id.navigation_me).performClick()
        settle()
        val me = main.supportFragmentManager.fragments.first { it is mk.MeFragment } as mk.MeFragment
        tapOnScreen((me.binding as NewsDetailBinding).btnSetting!!)
        settle()
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        tapOnScreen(settings.binding.menuBrowser)
        settle()
        val browser = Robolectric.buildActivity(BrowserModeActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val modes = browser.binding as DetailPanelBinding
        tapOnScreen(modes.noMode!!)
        settle()
        // The text-only row now shows the chosen mark, the large-images row the other one.
        fun mark(icon: ImageView) = icon.drawable?.current?.constantState
        assertTrue("the modes' marks look alike", mark(modes.rightIcon) != null && mark(modes.rightIcon) != mark(modes.leftIcon))
        browser.finish()
        settings.finish()

        // Back on the main screen (rebuilt for the new mode), For You lists its news as compact rows.
        val home = controller.get()
        home.findViewById<android.view.View>(R.id.navigation_news).performClick()
        var foryou: ForyouFragment? = null
        fun rows() = foryou?.newsAdapter?.currentList.orEmpty()
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) {
            foryou = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ForyouFragment>().firstOrNull()
            rows().any { it is NewsModel.NorPostItem }
        })
        settle()
        // A news row and a post row, each in its compact layout with its title, open their news.
        val list = foryou!!.binding!!.newsList
        for ((kind, layout) in listOf(NewsModel.CommonNewsItem::class.java to R.layout.item_news_detail_style_compact,
                NewsModel.NorPostItem::class.java to R.layout.item_news_style_compact)) {
            val pos = rows().indexOfFirst { kind.isInstance(it) }
            val news = rows()[pos].let { (it as? NewsModel.CommonNewsItem)?.news ?: (it as NewsModel.NorPostItem).news }
            list.scrollToPosition(pos)
            settle()
            val row = list.findViewHolderForAdapterPosition(pos)!!
            assertEquals(layout, row.itemViewType)
            assertEquals(news.showTitle, row.itemView.findViewById<TextView>(R.id.news_title).text.toString())
            row.itemView.performClick()
            settle()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(NewsDetailActivity::class.java.name, opened.component?.className)
            assertEquals(news.newsId, opened.getLongExtra("intent_key_news_id", 0))
        }

        val again = Robolectric.buildActivity(BrowserModeActivity::class.java).setup().get().binding as DetailPanelBinding
        assertTrue(again.captionText.isSelected)
        assertEquals(main.getString(R.string.App_WatchingNonePicture), again.titleText.text.toString())
        assertEquals(BrowserModeActivity.MODE_NONE_IMAGE, BrowserModeActivity.getBrowserMode())
    }
}
