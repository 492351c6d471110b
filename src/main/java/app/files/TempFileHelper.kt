package app.files

import java.io.File

/**
 * Temporary files written for sharing.
 */
object TempFileHelper {

    /**
     * Makes sure the file's folder exists, so the file can be written.
     */
    fun prepare(file: File) {
        file.parentFile?.let { dir ->
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
    }

    /**
     * Removes a file that could not be written completely.
     */
    fun delete(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }
}
