package app.share2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareImageChooser(private val activity: ShareAppActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val context: Context = activity
        // Offer the image to any app that accepts a shared image
        val shared = try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.App_Share, context.getString(R.string.App_Name))
                )
            )
            // shared is true only when startActivity returns normally. Any Throwable from building
            // or starting the chooser is printed and gives false, so the toast appears instead of
            // the error propagating.
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        if (!shared) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }
}
