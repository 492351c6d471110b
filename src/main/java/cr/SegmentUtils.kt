package cr

import br.SegmentedByteString

/**
 * Returns the index of the leaf of `segments` that contains the byte at `pos`.
 */
fun SegmentedByteString.segment(
  pos: Int
): Int {
  val posIndex = pos + 1
  var left = 0
  var right = segments.lastIndex
  // On a miss, left ends at the first entry above pos + 1; (-left - 1).inv() equals left, e.g. 3
  // gives 3.
  while (left <= right) {
    val mid = (left + right).ushr(1) // average with no overflow
    val comparableIndex = directory[mid]
    when {
      comparableIndex < posIndex -> left = mid + 1
      comparableIndex > posIndex -> right = mid - 1
      else -> return mid
    }
  }
  // Not found: turn the negative search result back into the insertion point.
  return (-left - 1).inv()
}
