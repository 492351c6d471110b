/*
 * Passes a drawable that is already present straight to the callback; for a null one it starts a
 * Glide load of the news image instead.
 */
package app.share2

import android.graphics.drawable.Drawable
import app.lifecycle.ImageLoader
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class DrawableReadyRunnable(
    private val drawable: Drawable?,
    private val onLoadFinish: (Drawable?) -> Unit,
    private val activity: ShareAppActivity,
    private val news: News
) : Runnable {

    override fun run() {
        if (drawable != null) {
            onLoadFinish(drawable)
        } else {
            // The load result goes back through DrawableCallbackAction, so onLoadFinish runs on
            // the main handler.
            val listener = DrawableLoadListener(DrawableCallbackAction(activity, onLoadFinish))
            ImageLoader.with(activity)
                .asDrawable()
                .load(news.imgUrl)
                .listener(listener)
                .override(500, 500)
                .submit()
        }
    }
}
