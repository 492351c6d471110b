package app.util

import com.tencent.mmkv.MMKV

/**
 * Whether reading news aloud works on this device: set ("isPlayTTS") once the text-to-speech
 * engine has started with a supported language. A failed read counts as not available.
 */
fun isTtsAvailable(): Boolean {
    return try {
        MMKV.defaultMMKV().decodeBool("isPlayTTS", false)
    } catch (e: Exception) {
        e.toString()
        false
    }
}

/** The listen-news feature is offered only where text-to-speech works. */
fun isListenNewsEnabled(): Boolean = isTtsAvailable()
