/*
 * Moves to the activity's main handler before running DrawableReadyRunnable, so both the direct
 * delivery and any fallback image load start on that thread.
 */
package app.share2

import android.graphics.drawable.Drawable
import android.os.Handler
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ImageLoadAction(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit,
    private val news: News
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        val handler: Handler = activity.mainHandler
        handler.post(DrawableReadyRunnable(drawable, callback, activity, news))
    }
}
