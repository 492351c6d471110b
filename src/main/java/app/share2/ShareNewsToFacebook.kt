package app.share2

import android.app.Activity
import android.net.Uri
import app.share.ShareCallback
import app.share.ShareHolder
import com.facebook.internal.l_2
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import norrovex.f_2
import r9.d_2

class ShareNewsToFacebook(private val activity: ShareAppActivity) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        shareToFacebook(activity, shareUrl)
    }

    private fun shareToFacebook(
        act: Activity,
        shareUrl: String
    ) {
        // The dialog is registered with the shared callback manager and result callback before
        // showing, so results are delivered.
        val dialog = d_2(
            act,
            d_2.i
        ).apply {
            c(
                ShareHolder.facebookHelper,
                ShareCallback()
            )
        }

        val builder = f_2.a_2().apply {
            a = Uri.parse(shareUrl)
        }
        // The content carries only the link URI set on the builder.
        val content = f_2(builder)

        dialog.e(content, l_2.e)
    }

}
