package cr

import br.Buffer
import br.SelectOptions
import br.Segment
import java.io.EOFException

/**
 * Lowercase hex digits as UTF-8 bytes; index n holds the digit for value n.
 */
@JvmField
val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Reads the line that ends at index [newline] of this buffer and skips its terminator, which is
 * "\r\n" when the byte before [newline] is '\r', and "\n" otherwise.
 */
@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long): String {
  // newline > 0 avoids getByte(-1) when the line is empty.
  if (newline > 0 && getByte(newline - 1) == '\r'.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = readUtf8(newline - 1L)
    // Example: "ab\r\n" with newline 3 reads 2 bytes, then skips 2.
    skip(2L)
    return result
  }
  // If we didn't, read to '\n', then skip only the '\n'.
  val result = readUtf8(newline)
  skip(1)
  return result
}

/**
 * Returns the index of the option in [options] that this buffer starts with, or -1 if it starts with
 * none of them. If the buffer ends inside a possible match and [selectTruncated] is set, returns -2.
 */
fun Buffer.selectPrefix(
  options: SelectOptions,
  selectTruncated: Boolean
): Int {
  // An empty buffer has no head segment, so no option can be read.
  val head = this.head ?: return if (selectTruncated) -2 else -1

  var s: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var triePos = 0

  var prefixIndex = -1

  // Each trie node starts with a scan/select count, then a prefix index (-1 if none).
  navigateTrie@ while (true) {
    // Negative means scan that many bytes; non-negative means select among that many choices.
    val scanOrSelect = trie[triePos++]
    val next = trie[triePos++]
    // Remembers the last option passed as a complete prefix; it is returned on a mismatch.
    if (next != -1) {
      prefixIndex = next
    }

    var match: Boolean
    if (s == null) {
      break@navigateTrie
    } else if (scanOrSelect < 0) {
      // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
      val scanByteCount = -1 * scanOrSelect
      val trieLimit = triePos + scanByteCount
      while (true) {
        val byte = data[pos++].toInt() and 0xff
        if (byte != trie[triePos++]) return prefixIndex // Fail 'cause we found a mismatch.
        match = triePos == trieLimit // Did this continue to the end?
        val segmentExhausted = pos == limit
        if (segmentExhausted) {
          s = s!!.next!! // Move to the next segment.
          data = s.data
          pos = s.pos
          limit = s.limit
          // Segments form a circular list, so reaching head again means the buffer is exhausted.
          if (s === head) {
            if (!match) break@navigateTrie // Fail 'cause we're segment-exhausted before we match the end.
            s = null // An exhausted buffer but we're still a match.
          }
        }
        if (match) break // The whole scan matched.
      }
      // We were a match! We need to read the next selection from the trie, so continue!
      val selectOrScan = trie[triePos]
      if (selectOrScan >= 0) return selectOrScan
      // Negative entries are trie offsets stored negated; non-negative ones are option indexes.
      triePos = -selectOrScan
    } else {
      // Select: take one byte from the buffer and find a match in the trie.
      val b = data[pos++].toInt() and 0xff
      val selectChoiceCount = scanOrSelect
      val selectLimit = triePos + selectChoiceCount
      while (true) {
        if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a match.

        // If this is a match, use the associated index as the next item in the trie! Easy!
        if (b == trie[triePos]) {
          // Results sit selectChoiceCount entries after the choice bytes, at the matching choice's
          // offset.
          val result = trie[triePos + selectChoiceCount]
          if (pos == limit) {
            s = s!!.next!! // Move to the next segment.
            data = s.data
            pos = s.pos
            limit = s.limit
            if (s === head) {
              // The segments stay in the buffer; s is only set null to end the walk.
              s = null // Mark the end of the buffer without releasing its segments!
            }
          }
          // If the result is an index, we're done! We've selected a value.
          if (result >= 0) return result

          // If the result is another node to traverse, carry on!
          triePos = -result
          break
        }

        triePos++
      }
    }
  }

  // We've reached the end of this buffer (but maybe not the end of the data being selected). If the
  // caller allows it, return a truncated match. Otherwise, we failed to match.
  return if (selectTruncated) -2 else prefixIndex
}
