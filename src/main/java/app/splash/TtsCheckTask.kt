/*
 * Creates the shared TextToSpeech in TtsUtil.tts unless isPlayTTS is true in the default MMKV. On
 * Samsung devices it asks for the com.google.android.tts engine with TtsEngineCheckListener. Other
 * devices get the default engine with TtsInitListener.
 */
package app.splash

import android.speech.tts.TextToSpeech
import com.zaldatix.android.brivobex.NewsApplication
import com.tencent.mmkv.MMKV
import app.util.DeviceUtils
import app.util.TtsEngineCheckListener
import app.util.TtsInitListener
import app.util.TtsUtil

class TtsCheckTask {

    suspend fun run() {
        // If reading MMKV throws, the flag counts as false, so the engine is still created.
        val isPlayTTS = try {
            MMKV.defaultMMKV().decodeBool("isPlayTTS", false)
        } catch (exception: Exception) {
            exception.toString()
            false
        }
        if (!isPlayTTS) {
            val applicationContext = NewsApplication.application
            DeviceUtils.isSamsung()
            // A failing constructor only prints its stack trace and leaves TtsUtil.tts unchanged.
            try {
                if (DeviceUtils.isSamsung()) {
                    TtsUtil.tts = TextToSpeech(
                        applicationContext,
                        TtsEngineCheckListener(null),
                        "com.google.android.tts"
                    )
                } else {
                    TtsUtil.tts =
                        TextToSpeech(applicationContext, TtsInitListener(null))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
