/*
 * Wraps a drawable callback so each result, null included, is posted to the activity's main
 * handler instead of running on the calling thread.
 */
package app.share2

import android.graphics.drawable.Drawable
import android.os.Handler
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class DrawableCallbackAction(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        val handler: Handler = activity.mainHandler
        handler.post { callback(drawable) }
    }
}
