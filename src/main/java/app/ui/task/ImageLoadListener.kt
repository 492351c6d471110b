package app.ui.task

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.jalvator.ads.admanager.log.ThrowableLogHelper

/**
 * Both callbacks return false, so the request's default handling still runs; only failures are
 * logged.
 */
class ImageLoadListener :p7.h_2<Drawable?> {
    override fun h(p0: GlideException?): Boolean {
        ThrowableLogHelper.exception(p0)
        return false
    }

    override fun b(p0: Drawable?): Boolean {
        return false
    }
}
