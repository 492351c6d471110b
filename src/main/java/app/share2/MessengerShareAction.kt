/*
 * Shares a news item's image, title and link to Messenger. It builds an image send intent and
 * queries every activity that can resolve it. It pins the intent to the first package whose name
 * contains com.facebook.orca and opens a chooser. When no package matches, it shows the install
 * toast.
 */
package app.share2

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class MessengerShareAction(
    private val activity: ShareAppActivity,
    private val news: News,
    private val image: Uri
) : (String) -> Unit {

    override fun invoke(url: String) {
        val ctx = activity
        val title = news.title
        val photoUri = image
        val shareUrl = url
        var result = true
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_TITLE, title)
        // Text is the formatted share line, a newline, then the link.
        intent.putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.App_Share_ShareText, ctx.getString(R.string.App_Name_Real), title) + "\n" + shareUrl)
        intent.putExtra(Intent.EXTRA_STREAM, photoUri)
        // Lets the receiving app read the image content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val pm = ctx.getPackageManager()
        val resolvedActivityList = pm.queryIntentActivities(intent, 0)
        var targetInfo: ResolveInfo? = null
        for (info in resolvedActivityList) {
            // contains also accepts longer package names that include this one; the first match
            // ends the search.
            if (info.activityInfo.packageName.contains("com.facebook.orca")) {
                targetInfo = info
                intent.setPackage(info.activityInfo.packageName)
                break
            }
        }
        if (targetInfo != null) {
            // With the package set, the chooser offers only that app's activities.
            ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.App_Share, ctx.getString(R.string.App_Name))))
            result = true
        } else {
            result = false
        }
        if (!result) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }
}
