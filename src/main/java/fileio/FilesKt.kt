/*
 * Deletes a file tree bottom-up, children before their directory; returns false if any entry fails
 * to delete and still exists.
 */
package fileio

import java.io.File

fun File.deleteRecursively(): Boolean {
    var res = true
    val direction = FileWalkDirection.BOTTOM_UP
    val iterator = FileTreeWalk(this, direction).iterator()

    while(iterator.hasNext()) {
        val it = iterator.next()
        if (!it.delete() && it.exists()) {
            res = false
        }
    }
    return res
}
