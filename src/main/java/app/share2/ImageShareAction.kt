/*
 * Opens the system chooser so the user can share one image URI with any app that accepts image
 * sends. If any throwable escapes, the user gets the install-app toast.
 */
package app.share2

import android.content.Intent
import android.net.Uri
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ImageShareAction(
    private val activity: ShareAppActivity
) : (Uri) -> Unit {

    override fun invoke(imageUri: Uri) {
        val i: ShareAppActivity = activity
        var result = true
        try {
            val target = Intent("android.intent.action.SEND")
            target.setType("image/*")
            target.putExtra(Intent.EXTRA_STREAM, imageUri)
            i.startActivity(
                Intent.createChooser(
                    target,
                    i.getString(R.string.App_Share, i.getString(R.string.App_Name))
                )
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            result = false
        }
        // The toast is shown only after the catch has cleared result.
        if (!result) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }
}
