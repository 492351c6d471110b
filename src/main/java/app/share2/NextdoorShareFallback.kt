/*
 * Shares a news title and link as plain text to the com.nextdoor app. It asks the package manager
 * which activities accept this text ACTION_SEND, picks one, and pins the intent to it, showing the
 * App_Share_install toast on any failure.
 */
package app.share2

import android.content.pm.PackageManager
import app.share.ShareHelper
import app.share.ShareItem
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

public class NextdoorShareFallback(private val activity: ShareAppActivity, private val news: News) : (String) -> Unit {
  override fun invoke(shareUrl: String) {
    val title = news.title
    val baseIntent = android.content.Intent(android.content.Intent.ACTION_SEND)
    baseIntent.type = "text/plain"
    baseIntent.putExtra(
      android.content.Intent.EXTRA_TEXT,
      activity.getString(R.string.App_Share_ShareText, activity.getString(R.string.App_Name_Real), title) +
          "\n" + shareUrl
    )
    val success =
      try {
        val infos =
          activity.packageManager.queryIntentActivities(
            baseIntent,
            PackageManager.MATCH_DEFAULT_ONLY
          )
        // ShareHelper.isTargetApp with ITEM_NEXT_DOOR is tried first; only if it rejects every
        // entry does a plain package-name match on com.nextdoor decide.
        val info =
          infos.find { ShareHelper.isTargetApp(it, ShareItem.ITEM_NEXT_DOOR) }
            ?: infos.find { it.activityInfo.packageName == "com.nextdoor" }
        // An empty query result or no match leaves info null, which counts as failure rather than
        // falling back to a chooser.
        if (info != null) {
          baseIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
          activity.startActivity(baseIntent)
          true
        } else {
          false
        }
      } catch (throwable: Throwable) {
        throwable.printStackTrace()
        false
      }
    if (!success) {
      NewsUiUtils.showToastResource(R.string.App_Share_install)
    }
  }
}
