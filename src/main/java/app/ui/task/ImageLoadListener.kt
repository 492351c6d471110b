/*
 * Glide listener that logs load failures through ThrowableLogHelper and otherwise leaves loading
 * to Glide.
 */
package app.ui.task

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalvator.ads.admanager.log.ThrowableLogHelper

class ImageLoadListener : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        ThrowableLogHelper.exception(e)
        // Returning false lets Glide carry on with its normal failure handling, such as setting
        // the error drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Also false, so Glide sets the loaded drawable on the target as usual.
        return false
    }
}
