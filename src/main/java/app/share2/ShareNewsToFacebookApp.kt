/*
 * Sends a news item's share line, a newline and the URL as a plain-text intent to one named
 * Facebook activity, with no chooser. If that app or activity is missing, startActivity throws.
 * The error is caught and printed, and the install toast is shown.
 */
package app.share2

import android.content.Context
import android.content.Intent
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareNewsToFacebookApp(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val context: Context = activity
        val title = news.title
        val ret = try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    R.string.App_Share_ShareText,
                    context.getString(R.string.App_Name_Real),
                    title
                ) + "\n" + shareUrl
            )
            // Send straight to the Facebook app's share composer
            intent.setClassName(
                "com.facebook.katana",
                "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"
            )
            context.startActivity(intent)
            // Reached only when startActivity returned without throwing.
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        if (!ret) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }
}
