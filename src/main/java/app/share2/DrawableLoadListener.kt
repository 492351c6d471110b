/*
 * Adapts a Glide request listener to one callback that gets the loaded drawable on success or null
 * on failure.
 */
package app.share2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableLoadListener(private val onResult: (Drawable?) -> Unit) :
    RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onResult(resource)
        // Returning false lets Glide still deliver the resource to its target; the callback only
        // observes the outcome.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        onResult(null)
        return false
    }
}
