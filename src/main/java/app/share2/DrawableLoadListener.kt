package app.share2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import p7.h_2

/**
 * Forwards both outcomes to one callback: a loaded drawable, or null on load failure.
 */
class DrawableLoadListener(private val onResult: (Drawable?) -> Unit) :
    h_2<Drawable> {

    override fun b(resource: Drawable?): Boolean {
        onResult(resource)
        // Returning false leaves Glide's normal handling of the result in place.
        return false
    }

    override fun h(e: GlideException?): Boolean {
        onResult(null)
        // Failure is reported as null, so callers must handle a missing image.
        return false
    }
}
