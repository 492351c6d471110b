package app.home

import android.Manifest
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cards.LocalFragment
import app.location.CityLocator
import app.news.adapter.ForyouLocationHolder
import app.splash.TtsCheckTask
import app.util.TtsUtil
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.installPlayServices
import stubserver.tapOnScreen
import kotlinx.coroutines.runBlocking
import java.util.Locale

/**
 * The Local tab shows the news of the city the user chose, from the server, and the listen-news entry; while the app
 * may not read the location, a row offers it: Yes asks the system, No takes the row away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class LocalTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle(times: Int) = idleRounds(times, step = 100)

    @Test
    fun localTabShowsTheChosenCitysNews() {
        // Play services on the device, and its speech engine up for the start's TTS check (the splash's).
        installPlayServices()
        runBlocking { TtsCheckTask().run() }
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        shadowOf(TtsUtil.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(10)
        CityLocator.setCity(City(iso = "US", cityName = "New York", stateName = "New York", serviceCityId = "us-nyc"),
            isLocation = false, notifyEvent = true)
        activity.findViewById<View>(R.id.navigation_local).performClick()
        var page: LocalFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            settle(1)
            page = activity.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<LocalFragment>()?.firstOrNull()
            if (page?.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true) break
        }
        val news = page!!.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        assertTrue(news.isNotEmpty())
        assertEquals(setOf("New York"), news.map { it.cityName }.toSet())
        assertTrue(texts(page.binding!!.list).contains(news.first().title))
        // The listen-news entry in the tab's bar.
        val local = activity.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().single()
        assertTrue(local.binding!!.toolbar.llListenNews.isShown)

        val at = page.adapter!!.currentList.indexOfFirst { it is NewsModel.ForyouLocationItem }
        page.binding!!.list.scrollToPosition(at)
        settle(1)
        val prompt = page.binding!!.list.findViewHolderForAdapterPosition(at) as ForyouLocationHolder
        tapOnScreen(prompt.binding.btnYes)
        settle(1)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
        tapOnScreen(prompt.binding.btnNo)
        settle(2)
        assertTrue(page.adapter!!.currentList.none { it is NewsModel.ForyouLocationItem })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
