package app.util

import android.speech.tts.TextToSpeech
import app.language.LocaleManager
import app.util.DeviceUtils.isSamsung
import com.zaldatix.android.brivobex.NewsApplication
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

/**
 * TTS（文字转语音）工具类
 *
 * 使用系统 TextToSpeech 引擎将文本合成为音频文件，
 * 维护单个 TTS 引擎实例。
 */
@Suppress("DEPRECATION")
object TtsUtil {
    var tts: TextToSpeech? = null

    /** TTS 状态监听回调 */
    var listener: TtsCallback? = null

    /**
     * TTS 状态监听回调接口
     */
    interface TtsCallback {
        /** 播放开始 */
        fun onStart(utteranceId: String)

        /** 播放完成 */
        fun onDone(utteranceId: String)

        /** 播放停止 */
        fun onStop(utteranceId: String)

        /** 播放暂停 */
        fun onPause(utteranceId: String)

        /** 播放出错 */
        fun onError(utteranceId: String)

        /** The engine is about to speak a range of the utterance; most listeners ignore it. */
        fun onRangeStart(utteranceId: String) {}
    }

    /**
     * 获取 TTS 语言区域
     *
     * 根据应用当前语言返回对应的 Locale。
     * 未匹配到时返回默认的美式英语。
     *
     * @return 对应的 Locale 对象
     */
    fun getTtsLocale(): Locale {
        // Keys are the app's own language codes, such as "kr" and "jp", rather than ISO codes.
        // Unmatched codes fall back to US English.
        return when (LocaleManager.getCurrentLanguage().code) {
            "fr" -> Locale.CANADA_FRENCH
            "kr" -> Locale.KOREA
            "jp" -> Locale.JAPAN
            "hi" -> Locale("hi", "IN")
            "ta" -> Locale("ta", "IN")
            "bn" -> Locale("bn", "IN")
            "es" -> Locale("es", "US")
            "id" -> Locale("id", "ID")
            "pt_br" -> Locale("pt", "BR")
            else -> Locale.US
        }
    }

    /**
     * 将文本转换为音频文件
     *
     * 使用系统 TTS 引擎将指定文本合成为 MP3 音频文件。
     * 如果 TTS 引擎尚未初始化，会异步初始化后再执行转换。
     *
     * @param content 要转换的文本内容
     * @param audioDir 音频文件存储目录
     * @param fileName 音频文件名（不含扩展名）
     * @param utteranceId TTS 合成任务 ID
     * @return 音频文件路径，合成失败时返回 null
     */
    fun txtToAudio(content: CharSequence, audioDir: String, fileName: String, utteranceId: String): String? {
        // This starts as SUCCESS, so the path is returned unless a synchronous synthesis call
        // reports failure.
        var result = TextToSpeech.SUCCESS
        val outFile = File(audioDir)
        if (!outFile.exists()) { outFile.mkdirs() }
        val filePath = "$audioDir/$fileName.mp3"
        val saveFile = File(filePath)
        // On the first call the engine is created asynchronously and synthesis happens in its init
        // callback. This function returns before that, so the returned path may not exist yet.
        if (tts == null) {
            appScope.launch {
                val context = NewsApplication.getApp()
                // On Samsung devices the engine is requested by its package name instead of the
                // system default.
                if (isSamsung()) {
                    try {
                        tts = TextToSpeech(context, TtsEngineCheckListener(object : TtsInitCallback {
                            override fun onInit(success: Boolean) {
                                if (success) {
                                    // This assignment runs after txtToAudio has already returned,
                                    // so it never changes the returned value.
                                    tts?.let { result = it.synthesizeToFile(content, null, saveFile, utteranceId) }
                                }
                            }

                        }), "com.google.android.tts")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        tts = TextToSpeech(context, TtsInitListener(object: TtsInitCallback{
                            override fun onInit(success: Boolean) {
                                if (success) {
                                    tts?.let { result = it.synthesizeToFile(content, null, saveFile, utteranceId) }
                                }
                            }
                        }))
                    }catch (e: Throwable){
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // A null tts here yields SUCCESS. SUCCESS only means the request was queued, not that
            // the file was written.
            result = tts?.synthesizeToFile(content, null, saveFile, utteranceId)?: TextToSpeech.SUCCESS
        }
        // Only a synchronous failure from an existing engine produces null.
        if (result != TextToSpeech.SUCCESS) return null
        return filePath
    }

    /**
     * TTS 初始化回调接口
     */
    interface TtsInitCallback {
        fun onInit(success: Boolean)
    }

    /** Sets the listener that hears the engine's progress (the reading-out service's). */
    fun setProgressListener(progressListener: TtsCallback?) {
        listener = progressListener
    }
}
