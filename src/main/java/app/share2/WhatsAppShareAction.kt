/*
 * Sends the formatted news line and link as plain text straight to WhatsApp by pinning the intent
 * to its package. When starting the activity fails, the install toast is shown.
 */
package app.share2

import android.content.Intent
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class WhatsAppShareAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {

    override fun invoke(url: String) {
        val ctx = activity
        val newsTitle = news.title
        var result = true
        try {
            val target = Intent("android.intent.action.SEND")
            target.setPackage("com.whatsapp")
            target.setType("text/plain")
            val appName = ctx.getString(R.string.App_Name_Real)
            val shareText = ctx.getString(R.string.App_Share_ShareText, appName, newsTitle)
            target.putExtra(Intent.EXTRA_TEXT, "$shareText\n$url")
            // If no WhatsApp activity resolves, startActivity throws ActivityNotFoundException,
            // and the catch turns it into the toast.
            ctx.startActivity(target)
        } catch (t: Throwable) {
            t.printStackTrace()
            result = false
        }
        if (!result) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }
}
