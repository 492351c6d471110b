package app.news.holder

import androidx.core.view.isVisible
import mm.a_2

class ImageLoadCallback(private val holder: BlockLoadingHelper,private val newsId: String) : a_2 {
    override fun isReady() {
        holder.apply {
            binding.layoutImage.isVisible = false
            onImageLoaded(newsId)
        }
    }

    override fun a(scale: Int) {
    }
}
