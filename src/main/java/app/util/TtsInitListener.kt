/*
 * Default TextToSpeech init handler: on success it applies TtsUtil.getTtsLocale() to TtsUtil.tts
 * and, unless the language is missing data or unsupported, attaches a TtsProgressListener. Unlike
 * TtsEngineCheckListener, it does not look for any particular engine. Each outcome stores its
 * answer under isPlayTTS in MMKV before the callback is told, and a failed init also drops
 * TtsUtil.tts.
 */
package app.util

import android.speech.tts.TextToSpeech
import com.tencent.mmkv.MMKV

/**
 * TTS 初始化默认回调
 */
class TtsInitListener(private val callback: TtsUtil.TtsInitCallback?) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val tts = TtsUtil.tts
            // tts!! assumes TtsUtil.tts was set before this callback runs; a null there throws
            // NullPointerException.
            val result = tts!!.setLanguage(TtsUtil.getTtsLocale())
            // check 是否有缺失
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                try {
                    MMKV.defaultMMKV().encode("isPlayTTS", false)
                } catch (e: Exception) {
                    e.toString()
                }
                // 设置语言不支持时无需使用TTS功能
                callback?.onInit(false)
            } else {
                // 设置语言基本支持
                try {
                    MMKV.defaultMMKV().encode("isPlayTTS", true)
                } catch (e: Exception) {
                    e.toString()
                }
                // The listener is attached before callback?.onInit(true), so a caller that speaks
                // straight away already gets progress events.
                TtsUtil.tts?.setOnUtteranceProgressListener(TtsProgressListener())
                // 设置语言基本支持
                callback?.onInit(true)
            }
        } else {
            // 初始化TTS引擎失败，无法使用TTS功能
            TtsUtil.tts = null
            try {
                MMKV.defaultMMKV().encode("isPlayTTS", false)
            } catch (e: Exception) {
                e.toString()
            }
            callback?.onInit(false)
        }
    }
}
