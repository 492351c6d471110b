/*
 * Opens a mail app with a news item filled in. The body is the formatted share line, a newline and
 * the share URL; the subject is the title between two escaped characters. If no activity resolves
 * the intent, or anything throws, ret is false and the install toast is shown.
 */
package app.share2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareNewsByEmail(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val context: Context = activity
        val title = news.title
        val ret = try {
            val intent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a bare mailto: Uri matches only apps that handle mail addresses,
            // and it leaves the recipient empty.
            intent.data = Uri.parse("mailto:")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    R.string.App_Share_ShareText,
                    context.getString(R.string.App_Name_Real),
                    title
                ) + "\n" + shareUrl
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, "\u3010" + title + "\u3011")
            // Only start it when a mail app is there to handle it
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        if (!ret) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }

}
