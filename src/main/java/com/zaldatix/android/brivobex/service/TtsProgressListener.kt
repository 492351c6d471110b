/*
 * Chains text-to-speech synthesis of a news item's texts. Each finished utterance's id is its
 * sequence number, so finishing one synthesises the entry at that index with the next number as
 * its id. Any returned file is appended to AudioService's shared queue. All state (utterances,
 * current news, voice, player, path) lives on AudioService, and only onDone does any work.
 */
package com.zaldatix.android.brivobex.service

import app.util.TtsUtil

class TtsProgressListener(private val audioService: AudioService) : TtsUtil.TtsCallback {

    override fun onStart(utteranceId: String) {
    }

    override fun onError(utteranceId: String) {
    }

    // Utterance ids are sequence numbers; each finished one queues the next text for synthesis
    override fun onDone(utteranceId: String) {
        val queuedFiles = AudioService.Companion.queuedFiles
        val txtToAudio = AudioService.utterances
        // Throws NumberFormatException if the id is not numeric.
        val seq = utteranceId.toInt()
        // Finishing utterance 0 also resets the playback index and reloads the player from the
        // current path.
        if (seq == 0) {
            AudioService.Companion.utteranceIndex = 0
            if (AudioService.currentPath?.isNotEmpty() == true) {
                runCatching {
                    AudioService.player?.apply {
                        reset()
                        setDataSource(AudioService.currentPath)
                        prepareAsync()
                    }
                }.onFailure { it.toString() }
            }
            AudioService.currentNews?.apply {
                if (txtToAudio.isNotEmpty()) {
                    val txt = txtToAudio[seq]
                    if (txt != null) {
                        (seq + 1).let { next ->
                            TtsUtil.txtToAudio(txt, AudioService.voice, "$newsId-$next", next.toString())
                                ?.let { queuedFiles.add(it) }
                        }
                    }
                }
            }
        } else {
            AudioService.currentNews?.apply {
                // Bounds the index. For example, seq 2 with five texts synthesises entry 2 as
                // utterance "3" into file "<newsId>-3".
                if (seq < txtToAudio.size) {
                    val txt = txtToAudio[seq]
                    if (txt != null) {
                        (seq + 1).let { next ->
                            TtsUtil.txtToAudio(txt, AudioService.voice, "$newsId-$next", next.toString())
                                ?.let { queuedFiles.add(it) }
                        }
                    }
                }
            }
        }
    }

    override fun onStop(utteranceId: String) {
    }

    override fun onPause(utteranceId: String) {
    }
}
