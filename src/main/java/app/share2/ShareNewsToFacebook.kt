/*
 * Shows the Facebook SDK share dialog for a single link. The dialog's result goes to a new
 * ShareCallback, registered through ShareHolder.facebookHelper.
 */
package app.share2

import android.app.Activity
import android.net.Uri
import app.share.ShareCallback
import app.share.ShareHolder
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareNewsToFacebook(private val activity: ShareAppActivity) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        shareToFacebook(activity, shareUrl)
    }

    private fun shareToFacebook(
        act: Activity,
        shareUrl: String
    ) {
        val dialog = ShareDialog(
            act
        ).apply {
            // A fresh ShareDialog is created and its callback registered on every call, before
            // show.
            registerCallback(
                ShareHolder.facebookHelper,
                ShareCallback()
            )
        }

        val builder = ShareLinkContent.Builder().apply {
            setContentUrl(Uri.parse(shareUrl))
        }
        val content = builder.build()

        // AUTOMATIC leaves it to the SDK to choose how the dialog is presented.
        dialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }

}
