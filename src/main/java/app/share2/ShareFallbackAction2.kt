/*
 * Shares the news title and link through ShareHelper's shareToTwitter on the activity, passing
 * null as its third argument. It shows the install toast when that call returns false.
 */
package app.share2

import app.share.ShareHelper
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareFallbackAction2(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {

    override fun invoke(url: String) {
        val success = ShareHelper.run { activity.shareToTwitter(news.title, url, null) }
        if (!success) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }
}
