/*
 * Passes the news title, the share URL and the held Uri to ShareHelper's shareToTelegram extension
 * on the activity. If that call returns false, the install toast is shown.
 */
package app.share2

import android.net.Uri
import app.share.ShareHelper
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareNewsLinkAction(
    private val activity: ShareAppActivity,
    private val news: News,
    private val uri: Uri
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        if (!ShareHelper.run { activity.shareToTelegram(news.title, shareUrl, uri) }) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }

}
