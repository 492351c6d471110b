package com.zaldatix.android.brivobex.ui.home.news

import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.TtsUtil
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.service.AudioService
import org.junit.Assert.assertEquals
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
import stubserver.tapOnScreen
import java.util.Locale
import stubserver.idleRounds

/** Listen news as the for-you toolbar opens it: the server's briefings are listed and one plays. */
@RunWith(RobolectricTestRunner::class)
class ListenNewsTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun idle() = idleRounds(20)

    @Test
    fun listsTheServersBriefingsAndPlaysOne() {
        val app = RuntimeEnvironment.getApplication()
        ListenNewsActivity.start(app, "Foryou_Icon", false)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ListenNewsActivity::class.java, intent).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.list_listen_news)
        assertTrue(list.adapter!!.itemCount > 0)
        val row = list.getChildAt(0)
        val title = row.findViewById<TextView>(R.id.tv_breaking_title).text.toString()

        tapOnScreen(row.findViewById(R.id.iv_play_breaking))
        idle()
        assertEquals(title, AudioService.getCurrentNews()?.title)
        // The reading-out service as the app starts it; the device's speech engine comes up and writes the first piece.
        Robolectric.buildService(AudioService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        shadowOf(TtsUtil.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        // A story's audio lasts minutes (Robolectric's engine makes it one second, less than a turn of the floating player's spinner).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioService.audioPath!!), ShadowMediaPlayer.MediaInfo(600_000, 0))
        shadowOf(TtsUtil.tts).utteranceProgressListener.onDone("0")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AudioService.isPlaying())
    }
}
