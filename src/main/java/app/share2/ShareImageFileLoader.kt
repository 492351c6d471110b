/*
 * Loads the activity's current image file as a bitmap through ImageLoader and hands the result to
 * ShareImageLoadListener; it returns at once when no image file is set.
 */
package app.share2

import android.net.Uri
import app.lifecycle.ImageLoader
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareImageFileLoader(private val activity: ShareAppActivity) : (Uri) -> Unit {
    override fun invoke(it: Uri) {
        val imageFile = activity.imageFile
        if (imageFile == null) {
            return
        }

        val req = ImageLoader.with(activity)
            .asBitmap()
            .load(imageFile)
            .listener(ShareImageLoadListener(activity))

        req.submit()
    }
}
