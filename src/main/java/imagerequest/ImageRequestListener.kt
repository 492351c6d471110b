package imagerequest

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener for callers that only need the loaded resource or the failure. The
 * return values mean what Glide's do: true when the listener has handled the result itself.
 */
interface ImageRequestListener<T> : RequestListener<T> {
    fun onResourceReady(resource: T?): Boolean

    fun onLoadFailed(e: GlideException?): Boolean

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean =
        onLoadFailed(e)

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = onResourceReady(resource)
}
