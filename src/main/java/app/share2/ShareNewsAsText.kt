/*
 * Shares a news item as plain text through the system chooser. The text is App_Share_ShareText
 * formatted with App_Name_Real and the news title, then a newline, then the passed string. If
 * starting the chooser throws, the install toast is shown.
 */
package app.share2

import android.content.Context
import android.content.Intent
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareNewsAsText(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override fun invoke(it: String) {
        val context: Context = activity
        val title = news.title
        // ret is true only when startActivity returns without throwing. Any Throwable is printed
        // and yields false, which leads to the toast below.
        val ret = try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    R.string.App_Share_ShareText,
                    context.getString(R.string.App_Name_Real),
                    title
                ) + "\n" + it
            )
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.App_Share, context.getString(R.string.App_Name))
                )
            )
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
