/*
 * Copies an input stream in 8192-byte chunks, into another stream or into a new byte array.
 */
package fileio

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max

const val DEFAULT_BUFFER_SIZE: Int = 1024 * 8
fun InputStream.copyTo(out:OutputStream): Long {
    val input: InputStream = this
    val output: OutputStream = out
    var bytesCopied: Long = 0L
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var bytes = input.read(buffer)
    // Loops until read returns -1; the Long total holds counts past Int.MAX_VALUE.
    while(bytes >= 0) {
        output.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = input.read(buffer)
    }

    return bytesCopied
}

fun InputStream.readBytes(): ByteArray {
    // Starts with at least 8192 bytes, more when available() reports a larger count.
    var buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, this.available()))
    this.copyTo(buffer)
    return buffer.toByteArray()
}
