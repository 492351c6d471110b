/*
 * Turns the current news item's first paragraph into audio and stores the returned URL in
 * AudioService.audioPath.
 */
package com.zaldatix.android.brivobex.service

import app.util.TtsUtil

fun initAudioParagraph() {
    AudioService.currentNews?.let {
        val audioUrl =
            TtsUtil.txtToAudio(AudioService.paragraphs.first(), AudioService.audioDir, "${it.newsId}-0", "0")
        audioUrl?.let { url ->
            AudioService.audioPath = url
        }
    }
}
