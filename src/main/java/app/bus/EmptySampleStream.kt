/*
 * Acts as a media3 SampleStream with no samples. It always reports ready, never throws, marks
 * every read buffer END_OF_STREAM with RESULT_BUFFER_READ, and skips zero samples.
 */
package app.bus

import androidx.media3.common.C
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream

class EmptySampleStream : SampleStream {
    override fun isReady(): Boolean {
        return true
    }

    override fun maybeThrowError() {
    }

    override fun readData(
        formatHolder: FormatHolder,
        buffer: DecoderInputBuffer,
        formatRequired: Int
    ): Int {
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    override fun skipData(positionUs: Long): Int {
        return 0
    }
}
