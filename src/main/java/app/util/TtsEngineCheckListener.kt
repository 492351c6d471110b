/*
 * Handles the TextToSpeech init result for the engine held in TtsUtil.tts and decides whether
 * spoken playback can be used. On success it scans the installed engines for the Google TTS
 * package; if that is absent, or if TtsUtil.getTtsLocale() is missing data or unsupported, the
 * callback gets false. Only when both checks pass does it attach a TtsProgressListener and report
 * true. Each outcome writes the same answer to the isPlayTTS key in the default MMKV store, and a
 * failed init also clears TtsUtil.tts.
 */
package app.util

import android.speech.tts.TextToSpeech
import com.tencent.mmkv.MMKV

/**
 * TTS初始化回调，检测是否有Google TTS引擎及语言是否支持
 */
class TtsEngineCheckListener(private val callback: TtsUtil.TtsInitCallback?) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Relies on TtsUtil.tts being assigned before init completes; the !! below throws if
            // it is still null.
            val tts = TtsUtil.tts
            // Starts true and flips only on an exact name match, so an empty engine list counts as
            // having no Google engine.
            var forceFallBackToGoogle = true
            // 查找已安装引擎中是否有google的tts
            val engines = tts!!.engines
            var i = 0
            val engineCount = engines.size
            while (i < engineCount) {
                if ("com.google.android.tts" == engines[i].name) {
                    // 出现了google的tts
                    forceFallBackToGoogle = false
                    break
                }
                i++
            }
            if (forceFallBackToGoogle) {
                callback?.onInit(false)
                try {
                    MMKV.defaultMMKV().encode("isPlayTTS", false)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                // 引擎已经设置完成，就可以进行下面的设置语言工作
                val result = tts.setLanguage(TtsUtil.getTtsLocale())
                // Any other result, such as LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE, is treated
                // as usable.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    // 该语言数据丢失或者不支持
                    callback?.onInit(false)
                    try {
                        MMKV.defaultMMKV().encode("isPlayTTS", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } else {
                    // 设置语言基本支持
                    TtsUtil.tts?.setOnUtteranceProgressListener(TtsProgressListener())
                    callback?.onInit(true)
                    try {
                        MMKV.defaultMMKV().encode("isPlayTTS", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        } else {
            // 初始化TTS引擎失败，无法使用TTS功能
            TtsUtil.tts = null
            // With TtsUtil.tts cleared, later readers see no engine at all.
            callback?.onInit(false)
            try {
                MMKV.defaultMMKV().encode("isPlayTTS", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
