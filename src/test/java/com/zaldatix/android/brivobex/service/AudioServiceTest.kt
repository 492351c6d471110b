package com.zaldatix.android.brivobex.service

import android.os.Looper
import app.push.PushDataSource
import app.push.ResultCallback
import com.zaldatix.android.brivobex.network.rsp.ListenNewsListInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/**
 * The audio service reads the day's top stories from the server aloud: started with the edition the
 * listen push sets up, it has the text-to-speech engine synthesize the first story, title first; a story
 * too long for one segment is read in segments that hold every word of it. Once stopped, it no longer hears
 * the notification's play and pause buttons.
 */
@RunWith(RobolectricTestRunner::class)
class AudioServiceTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun serviceSynthesizesTheFirstStoryOfTheEdition() {
        var edition: ListenNewsListInfo? = null
        runBlocking {
            PushDataSource.instance.getDailyTopNewsList(1, object : ResultCallback<ListenNewsListInfo> {
                override fun onSuccess(result: ListenNewsListInfo) { edition = result }
                override fun onFailure() {}
            })
        }
        val first = edition!!.list!!.first()
        val words = (1..600).map { "word$it" }
        first.fullContent = words.joinToString(" ")
        AudioService.updateNewsList(edition!!.list)
        ShadowTextToSpeech.addLanguageAvailability(app.util.TtsUtil.getTtsLocale()) // the phone has a voice for the language

        Robolectric.buildService(AudioService::class.java).create().startCommand(0, 1)
        // The phone's engine finishes starting up (Robolectric's engine leaves that to the test).
        var engine: android.speech.tts.TextToSpeech? = null
        val started = System.currentTimeMillis() + 10_000
        while (engine == null && System.currentTimeMillis() < started) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        }
        shadowOf(engine!!).onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        fun synthesized() = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSynthesizeToFileText }
        val deadline = System.currentTimeMillis() + 10_000
        while (synthesized() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        }
        assertTrue("synthesized: ${synthesized()}", synthesized().orEmpty().startsWith(first.title + "."))
        val read = AudioService.textSegments.flatMap { it.split(Regex("\\s+")) }.toSet()
        assertEquals(emptyList<String>(), words.filter { it !in read })
    }

    @Test
    fun aStoppedServiceNoLongerHearsThePlayAndPauseButtons() {
        Robolectric.buildService(AudioService::class.java).create().destroy()
        val receivers = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        assertEquals(emptyList<Any>(), receivers.filter { it.broadcastReceiver is AudioService.ActionReceiver })
    }
}
