/*
 * Builds paths under the cache directory's temp_post_cache folder. Each file name is prefixed with
 * the current millis; no file is created on disk.
 */
package app.post

import android.content.Context
import java.io.File

object TempPostFiles {
    fun getTempPostCacheDir(context: Context): File {
        return File("${context.cacheDir.absolutePath}${File.separator}temp_post_cache")
    }

    fun createTempPostFile(context: Context, fileName: String): File {
        return File(getTempPostCacheDir(context), "${System.currentTimeMillis()}_$fileName")
    }
}
