/*
 * Loads the image at url into the given view with all disk caching enabled, and shows the
 * activity's download action once the image arrives, hiding it if loading fails. run builds the
 * request on the caller's dispatcher, then attaches it to the view on the main thread.
 */
package com.zaldatix.android.brivobex.ui.news.detail.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.binding.NewsDetailScreen
import app.lifecycle.ImageLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import imagerequest.ImageRequestListener

class SaveImageJob(
    private val view: View,
    private val url:String,
    private val activity: ImageViewerActivity
) {
    suspend fun run() {
        var request = ImageLoader.with(view).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(ImageLoadListener(activity))
        // The image view may only be touched on the main thread
        withContext(Dispatchers.Main) {
            // A view that is not an ImageView gets no request, so the download action keeps its
            // current visibility.
            if(view is ImageView) {
                request.into(view)
            }
        }
    }
    class ImageLoadListener(val activity: ImageViewerActivity) : ImageRequestListener<Drawable?> {
        override fun onResourceReady( resource: Drawable?): Boolean {
            activity.binding.actionDownload.visibility = View.VISIBLE
            return false
        }
        override fun onLoadFailed( e: GlideException?): Boolean {
            activity.binding.actionDownload.visibility = View.GONE
            return true
        }
    }
}
