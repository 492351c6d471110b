/*
 * Hands a news title and link to ShareHelper.shareToTelegram and shows the App_Share_install toast
 * when that call returns false; no intent is built here and no state is kept.
 */
package app.share2

import app.share.ShareHelper
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

public class ShareFallbackAction(private val activity: ShareAppActivity, private val news: News) : (String) -> Unit {
  override fun invoke(shareUrl: String) {
    val title = news.title
    val shared = ShareHelper.run { activity.shareToTelegram(title, shareUrl, null) }
    if (!shared) {
      NewsUiUtils.showToastResource(R.string.App_Share_install)
    }
  }
}
