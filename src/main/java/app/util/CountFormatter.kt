package app.util

import java.io.File

/** Counts shown as short text (1.2k, 3.4m, ...), in the app language's style. */
object CountFormatter {
    @JvmStatic
    fun format(count: Number): String = TimeFormatter.formatCount(count.toLong())
}

fun Int.format(): String = CountFormatter.format(this)

fun Long.format(): String = CountFormatter.format(this)

/** Creates this file, and any missing parent folders; false when it could not be created. */
fun File.createFile(): Boolean {
    return try {
        parentFile?.mkdirs()
        createNewFile()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
