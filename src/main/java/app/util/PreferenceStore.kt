/*
 * readAssetText opens an asset through NewsApplication.INSTANCE, reads it as UTF-8 line by line
 * and rejoins the lines with newlines, and getString only forwards to it. deleteDirectory recurses
 * depth-first, so each subdirectory's contents are removed before that subdirectory's own delete.
 */
package app.util

import com.zaldatix.android.brivobex.NewsApplication
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * Plain file helpers: deleting a directory tree and reading a text asset.
 */
object PreferenceStore {

    fun deleteDirectory(directory: File): Boolean {
        if (directory.exists()) {
            val files = directory.listFiles()
            for (i in files.indices) {
                if (files[i].isDirectory) {
                    deleteDirectory(files[i])
                } else {
                    files[i].delete()
                }
            }
        }
        // Only this top-level delete decides the result; failed deletes of nested entries are not
        // reported, though a leftover entry makes this delete fail too.
        return directory.delete()
    }

    fun readAssetText(path: String): String? {
        var bufferedReader: BufferedReader? = null
        try {
            val stringBuilder = StringBuilder()
            bufferedReader = BufferedReader(InputStreamReader(
                NewsApplication.INSTANCE.assets.open(path),
                Charset.forName("UTF-8")
            ))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                // Every line gets a trailing newline, so the last one is cut below: lines "a" and
                // "b" build "a\nb\n", which becomes "a\nb".
                stringBuilder.append(line).append("\n")
            }
            if (stringBuilder.isNotEmpty()) {
                return stringBuilder.substring(0, stringBuilder.length - 1)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                bufferedReader?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        // Reached for an empty asset and for any exception, such as a missing asset; a failure to
        // close is only printed.
        return null
    }

    /** The text of the named asset; null when it is missing or empty. */
    fun getString(path: String): String? = readAssetText(path)
}
