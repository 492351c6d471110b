/*
 * Receives the drawable loaded for the image viewer, stores its bitmap on the activity and asks
 * the activity to save it. When the load fails, it looks up the current page's model in the
 * activity's adapter. Only for a cover image with a non-empty URL does it start a second load,
 * whose success and failure are handled the same way as the first. Every failure path ends with
 * updateDownloadState(false), except when the adapter is null, where it returns silently. The
 * activity's bitmap field is the shared state written here before trySaveImage is called.
 */
package app.ui.imageviewer

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ImageLoader
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.ImageModel
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Hands the loaded bitmap to [ImageViewerActivity] for saving; when loading fails it retries
 * with the cover URL of the current page.
 */
class ImageViewerTarget constructor(
    private val activity: ImageViewerActivity,
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The cast assumes the loaded resource is a BitmapDrawable; any other Drawable type throws
        // ClassCastException here.
        activity.bitmap = (resource as BitmapDrawable).bitmap
        ImageViewerActivity.trySaveImage(activity)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {
        val position = activity.pagePosition
        // A negative page position means there is no current page, so the download is reported as
        // failed without a retry.
        if (position < 0) {
            activity.updateDownloadState(false)
            return
        }
        val adapter = activity.adapter ?: return
        val imageModel = adapter.imageModels[position]
        if (imageModel is ImageModel.ImageBean) {
            // Only cover images get a retry; for a non-cover bean or a null URL the empty string
            // sends control to the failure toast below.
            val downloadUrl = if (imageModel.isCover) imageModel.url ?: "" else ""
            if (TextUtils.isEmpty(downloadUrl)) {
                NewsUiUtils.showToast(activity.getString(R.string.App_Download_Image_Fail))
                activity.updateDownloadState(false)
            } else {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val request = ImageLoader.with(activity).load(downloadUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    request.into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                activity.bitmap = (resource as BitmapDrawable).bitmap
                                ImageViewerActivity.trySaveImage(activity)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    // The enclosing launch runs on IO, so the toast and the state
                                    // update are switched to the main thread.
                                    withContext(Dispatchers.Main) {
                                        NewsUiUtils.showToast(activity.getString(R.string.App_Download_Image_Fail))
                                        activity.updateDownloadState(false)
                                    }
                                }
                            }
                        })
                }
            }
        } else {
            activity.updateDownloadState(false)
        }
    }

}
