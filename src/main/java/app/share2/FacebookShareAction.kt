package app.share2

import android.net.Uri
import app.share.ShareCallbackAlt
import app.share.ShareHolder
import com.facebook.internal.l_2
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import norrovex.i_2
import norrovex.j_2
import r9.d_2

/**
 * Opens a share dialog with one photo built from the given uri.
 */
class FacebookShareAction(
    private val activity: ShareAppActivity
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val dialog = d_2(activity, d_2.i)
        // Results are reported through ShareHolder.facebookHelper and a ShareCallbackAlt.
        dialog.c(ShareHolder.facebookHelper, ShareCallbackAlt())
        val photoBuilder = i_2.a_2()
        photoBuilder.c = uri
        val photo = i_2(photoBuilder)
        val builder = j_2.a_2()
        builder.a(photo)
        val content = j_2(builder)

        // The content holds only the photo; no text or link is added.
        dialog.e(content, l_2.e)
    }
}
