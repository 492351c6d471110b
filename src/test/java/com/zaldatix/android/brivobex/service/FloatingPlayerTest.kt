package com.zaldatix.android.brivobex.service

import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.TtsUtil
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsActivity
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource
import stubserver.LocalServer
import stubserver.idleUntil

/**
 * While the audio service reads a day's briefing, the floating player's play/pause button pauses the
 * reading and resumes it.
 */
@RunWith(RobolectricTestRunner::class)
class FloatingPlayerTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun floatingPlayButtonPausesAndResumesTheReading() {
        val app = RuntimeEnvironment.getApplication()
        ShadowTextToSpeech.addLanguageAvailability(TtsUtil.getTtsLocale()) // the phone has a voice for the language
        ListenNewsActivity.start(app, "Foryou_Icon", false)
        val list = Robolectric.buildActivity(ListenNewsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val days = list.findViewById<RecyclerView>(R.id.list_listen_news)
        idleUntil(15_000, pause = 50, step = 500) { days.adapter?.itemCount ?: 0 > 0 }
        days.layout(0, 0, 1080, 1920)
        days.getChildAt(0).findViewById<View>(R.id.ll_breaking).performClick()
        val detail = Robolectric.buildActivity(ListenNewsDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idleUntil(15_000, pause = 50, step = 500) { detail.findViewById<RecyclerView>(R.id.list_listen_news_detail).adapter?.itemCount ?: 0 > 0 }

        // Play the day's list: the service starts and the phone's engine finishes starting up
        // (Robolectric's engine leaves that to the test), then writes each piece of text as audio.
        detail.findViewById<View>(R.id.rl_top).performClick()
        Robolectric.buildService(AudioService::class.java, shadowOf(detail).nextStartedService).create().startCommand(0, 1)
        idleUntil(15_000, pause = 50, step = 500) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()!!)
        engine.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The first story's audio lasts ten minutes (Robolectric's engine makes it one second).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioService.audioPath!!), ShadowMediaPlayer.MediaInfo(600_000, 0))
        idleUntil(15_000, pause = 50, step = 100) { AudioService.isPlaying() }
        assertTrue("the service reads", AudioService.isPlaying())

        val playPause = detail.findViewById<View>(R.id.action_speek)
        playPause.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("paused from the floating player", AudioService.isPlaying())

        Thread.sleep(600) // past the button's double-tap guard
        playPause.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("reading again", AudioService.isPlaying())
    }
}
