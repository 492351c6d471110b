/*
 * Deletes the temp_share_image folder under the app's cache directory, together with everything in
 * it.
 */
package app.lifecycle

import com.zaldatix.android.brivobex.NewsApplication
import java.io.File

class TempShareDirCoroutine(private val application: NewsApplication) {

    suspend operator fun invoke(): Boolean {
        val file = File(application.cacheDir.absolutePath + File.separator + "temp_share_image")
        // Returns true when the folder is already absent, and false if any file in it could not be
        // removed.
        return file.deleteRecursively()
    }
}
