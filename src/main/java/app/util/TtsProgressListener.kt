/*
 * Forwards text-to-speech progress callbacks to whatever TtsUtil.listener holds at that moment,
 * doing nothing while it is null.
 */
package app.util

import android.speech.tts.UtteranceProgressListener

class TtsProgressListener : UtteranceProgressListener() {
    override fun onStart(utteranceId: String) {
        TtsUtil.listener?.onStart(utteranceId)
    }

    override fun onDone(utteranceId: String) {
        TtsUtil.listener?.onDone(utteranceId)
    }

    override fun onError(utteranceId: String) {
        TtsUtil.listener?.onError(utteranceId)
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
        // The character range and frame are dropped; only the utterance id is passed on.
        TtsUtil.listener?.onRangeStart(utteranceId)
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        TtsUtil.listener?.onStop(utteranceId)
    }
}
