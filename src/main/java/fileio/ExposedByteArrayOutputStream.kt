/*
 * Exposes the stream's internal byte array directly; only its first size() bytes hold written
 * data.
 */
package fileio

import java.io.ByteArrayOutputStream

internal class ExposedByteArrayOutputStream :
    ByteArrayOutputStream(DEFAULT_BUFFER_SIZE + 1) {

    fun getBuffer(): ByteArray {
        return buf
    }
}
