package utils

import app.ui.task.PictureLoadingDrawable
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the cover of the news the detail page is showing from Glide's cache only (it was loaded
 * when the card was shown), so the detail never waits on the network for it. The request is built
 * here, on the caller's dispatcher, and attached to the view on Main.
 */
class LoadCacheImageJob(
    private val view: ShapeableImageView,
    private val news: News,
    private val scope: CoroutineScope,
    cont: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(s: CoroutineScope) {
        val request = Glide.with(view.context)
            .load(news.orgImgUrl)
            .onlyRetrieveFromCache(true)
            .placeholder(PictureLoadingDrawable(view.context))
            .centerCrop()
        withContext(Dispatchers.Main) {
            request.into(view)
        }
    }
}
