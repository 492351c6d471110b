/*
 * Shares a news link through Messenger. A generic send intent is built only to check whether an
 * activity from a package containing com.facebook.orca can handle it. If one is found, a Facebook
 * MessageDialog shows link content with the URL, and a hashtag holding the formatted title text.
 * The dialog reports back to a ShareCallbackExtra registered against ShareHolder's shared helper.
 * When no such package handles the intent, an install-prompt toast is shown instead.
 */
package app.share2

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.MessageDialog
import app.share.ShareCallbackExtra
import app.share.ShareHolder
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareMessengerAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val act = activity
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_TITLE, act.getString(R.string.App_Name))
        intent.putExtra(Intent.EXTRA_TEXT, act.getString(R.string.App_Name))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // This intent is never started; it serves only for this lookup, and the first resolving
        // activity whose package name contains the string is used.
        val sList: List<ResolveInfo> = act.packageManager.queryIntentActivities(intent, 0)
        val pIntent: ResolveInfo? = sList.firstOrNull {
            it.activityInfo.packageName.contains("com.facebook.orca")
        }
        val params = news.title
        if (pIntent != null) {
            val facebookShareBuilder = MessageDialog(activity)
            facebookShareBuilder.registerCallback(
                ShareHolder.facebookHelper,
                ShareCallbackExtra()
            )
            val content: ShareLinkContent =
                ShareLinkContent.Builder().apply {
                    setContentUrl(Uri.parse(shareUrl))
                    // The hashtag field receives the full share text, followed by a newline and
                    // the URL.
                    setShareHashtag(ShareHashtag.Builder().apply {
                        setHashtag(
                            activity.getString(
                                R.string.App_Share_ShareText,
                                activity.getString(R.string.App_Name_Real), params
                            ) + "\n" + shareUrl
                        )
                    }.build())
                }.build()
            // Set before show is called, because show takes the prepared content and starts the
            // share.
            facebookShareBuilder.shouldFailOnDataError = true
            facebookShareBuilder.show(content)
        } else {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
    }
}
