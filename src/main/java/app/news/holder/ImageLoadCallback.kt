package app.news.holder

import androidx.core.view.isVisible
import mm.ImageLoadListener as a_2

class ImageLoadCallback(private val holder: ParagraphHolder,private val newsId: String) : a_2 {
    override fun isReady() {
        holder.apply {
            binding.layoutImage.isVisible = false
            autoPlay(newsId)
        }
    }

    override fun onProgress(scale: Int) {
    }
}
