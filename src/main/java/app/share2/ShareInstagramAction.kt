/*
 * Shares a news item to Instagram once its share URL is known. It builds an image send intent
 * carrying the formatted title text, the URL and the image stream. It then looks for an activity
 * that handles the intent from a package whose name contains the Instagram package string, and
 * opens a chooser with the intent limited to that package. If no such activity is found, or any
 * step throws, an install-prompt toast is shown.
 */
package app.share2

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareInstagramAction(
    private val activity: ShareAppActivity,
    private val news: News,
    private val imageUri: Uri
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val act = activity
        val params = news.title
        val instagramUri = imageUri
        var isSuc = false
        try {
            val instagramIntent = Intent(Intent.ACTION_SEND)
            val type = "image/*"
            instagramIntent.type = type
            val shareText =
                act.getString(
                    R.string.App_Share_ShareText,
                    act.getString(R.string.App_Name_Real), params
                ) + "\n" + shareUrl
            instagramIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            instagramIntent.putExtra(Intent.EXTRA_STREAM, instagramUri)
            val sList: List<ResolveInfo> = act.packageManager.queryIntentActivities(instagramIntent, 0)
            // Takes the first resolving activity whose package name contains the string, so a
            // substring match is enough.
            val pIntent: ResolveInfo? = sList.firstOrNull {
                it.activityInfo.packageName.contains("com.instagram.android")
            }
            if (pIntent != null) {
                instagramIntent.setPackage(pIntent.activityInfo.packageName)
                act.startActivity(
                    Intent.createChooser(
                        instagramIntent,
                        activity.getString(R.string.App_Share, act.getString(R.string.App_Name))
                    )
                )
                // Only reached after startActivity returns without throwing; on any exception
                // isSuc stays false, so the toast still appears.
                isSuc = true
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        if (!isSuc) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }
}
