package fileutil

import java.io.File

object FileHelper {
    /** Creates the empty file together with any missing parent folders. */
    fun createFile(file: File): Boolean {
        file.parentFile?.mkdirs()
        return file.createNewFile()
    }

    fun deleteFile(file: File?): Boolean = file != null && file.exists() && file.delete()

    /** Deletes the file, or the folder with everything in it. */
    fun delete(file: File): Boolean = file.deleteRecursively()
}
