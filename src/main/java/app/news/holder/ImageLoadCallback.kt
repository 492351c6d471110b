/*
 * Once the image load reports ready, hides the holder's layoutImage and starts autoPlay for the
 * news id; progress updates are ignored.
 */
package app.news.holder

import androidx.core.view.isVisible
import mm.ImageLoadListener

class ImageLoadCallback(private val holder: ParagraphHolder,private val newsId: String) : ImageLoadListener {
    override fun isReady() {
        holder.apply {
            binding.layoutImage.isVisible = false
            autoPlay(newsId)
        }
    }

    override fun onProgress(scale: Int) {
    }
}
