/*
 * Loads a news item's cover as a Bitmap through Glide, showing a PictureLoadingDrawable
 * placeholder meanwhile and keeping both source and decoded data in the disk cache. The
 * CustomTarget passes a ready bitmap to setCoverImage in a coroutine on the given lifecycle scope,
 * and when the load is cleared it puts the placeholder back on the ImageView from the main thread.
 * Both callbacks do nothing once the scope is no longer active, and they swallow any throwable.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.task.PictureLoadingDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 假如下载封面失败，尝试走协程下载
 */
fun loadDetailCoverFail(imageView: ImageView, news: News, lifecycleOwner: LifecycleCoroutineScope) {
    // asBitmap makes Glide deliver a decoded Bitmap rather than a Drawable, which is the type
    // setCoverImage receives.
    val requestBuilder = Glide.with(imageView.context)
            .asBitmap()
            .load(news.imgUrl)
    val placeholder: PictureLoadingDrawable = PictureLoadingDrawable(imageView.context)
    requestBuilder.placeholder(placeholder)
    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        // isActive checks the scope's coroutine context, so once the lifecycle has
                        // ended the work is skipped rather than launched.
                        if (lifecycleOwner.isActive) {
                            lifecycleOwner.launch(Dispatchers.IO) {
                                // setCoverImage runs on IO; any view update it makes must
                                // switch back to Main on its own.
                                setCoverImage(imageView, resource, news)
                            }
                        }
                    } catch (ignore: Throwable) {
                        // 直接进行异常屏蔽
                    }
                }

                // Glide calls this when the request is cleared or the target is reused; the
                // drawable passed in is the placeholder and may be null.
                override fun onLoadCleared(placeholder: Drawable?) {
                    try {
                        if (lifecycleOwner.isActive) {
                            lifecycleOwner.launch(Dispatchers.IO) {
                                // The view has to be touched on Main, hence the switch out of IO.
                                withContext(Dispatchers.Main) {
                                    imageView.setImageDrawable(placeholder)
                                }
                            }
                        }
                    } catch (ignore: Throwable) {
                    }
                }

                // A failed load changes nothing on the view.
                override fun onLoadFailed(errorDrawable: Drawable?) {

                }
            })
}
