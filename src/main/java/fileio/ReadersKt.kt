/*
 * Reads all of a Reader, as a list of lines or as one string.
 */
package fileio

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.readLines(): List<String> {
    val result = ArrayList<String>()
    this.forEachLine {result.add(it)}
    return result
}

fun Reader.readText(): String {
    var buffer = StringWriter()
    var writeTo: Writer = buffer
    var buffer2 = CharArray(DEFAULT_BUFFER_SIZE)

    var charsRead = this.read(buffer2)
    while(true) {
        // Acts as an if: read returns a negative count at end of stream, so an empty reader gives
        // an empty string.
        while(charsRead < 0) {
            return buffer.toString()
        }

        writeTo.write(buffer2, 0, charsRead)
        charsRead = this.read(buffer2)
    }

}
