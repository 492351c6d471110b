/*
 * Shows a Facebook share dialog holding one photo taken from the given URI. Results go to a
 * ShareCallbackAlt, registered through ShareHolder.facebookHelper.
 */
package app.share2

import android.net.Uri
import app.share.ShareCallbackAlt
import app.share.ShareHolder
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class FacebookShareAction(
    private val activity: ShareAppActivity
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val dialog = ShareDialog(activity)
        dialog.registerCallback(ShareHolder.facebookHelper, ShareCallbackAlt())
        val photoBuilder = SharePhoto.Builder()
        photoBuilder.setImageUrl(uri)
        val photo = photoBuilder.build()
        val builder = SharePhotoContent.Builder()
        builder.addPhoto(photo)
        val content = builder.build()

        // AUTOMATIC mode lets the SDK pick which dialog form to show.
        dialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }
}
