/*
 * Clears the disk cache of Glide's instance for the application. Glide rejects clearDiskCache when
 * it is called on the main thread.
 */
package app.lifecycle

import com.bumptech.glide.Glide
import com.zaldatix.android.brivobex.NewsApplication

class ImageCacheClearCoroutine(private val application: NewsApplication) {

    suspend operator fun invoke() {
        val glide = Glide.get(application)
        glide.clearDiskCache()
    }
}
