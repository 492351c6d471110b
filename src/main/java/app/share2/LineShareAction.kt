/*
 * Shares a news title and link as plain text by sending an ACTION_SEND intent straight to one
 * activity in the jp.naver.line.android package, and shows the App_Share_install toast when
 * launching fails.
 */
package app.share2

import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

public class LineShareAction(private val activity: ShareAppActivity, private val news: News) : (String) -> Unit {
  override fun invoke(shareUrl: String) {
    val title = news.title
    val success =
      try {
        val line = android.content.Intent(android.content.Intent.ACTION_SEND)
        // Naming the exact component skips the system chooser; if that app is missing,
        // startActivity throws, and the catch turns this into false.
        line.setClassName(
          "jp.naver.line.android",
          "com.linecorp.line.share.common.view.FullPickerLaunchActivity"
        )
        line.type = "text/plain"
        line.putExtra(
          android.content.Intent.EXTRA_TEXT,
          activity.getString(R.string.App_Share_ShareText, activity.getString(R.string.App_Name_Real), title) +
              "\n" + shareUrl
        )
        activity.startActivity(line)
        true
      } catch (throwable: Throwable) {
        throwable.printStackTrace()
        false
      }
    if (!success) {
      NewsUiUtils.showToastResource(R.string.App_Share_install)
    }
  }
}
