/*
 * Shares the formatted news line and link as plain text, preferring a known messaging app. Among
 * activities matching the send intent, the first whose class name contains one of five listed
 * package names becomes the explicit target. With no match, the intent starts as an ordinary
 * implicit send. Any throwable leads to the install toast.
 */
package app.share2

import android.content.Intent
import android.content.pm.PackageManager
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class SmsShareAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {

    override fun invoke(url: String) {
        val ctx = activity
        val newsTitle = news.title
        var result = true
        try {
            val target = Intent("android.intent.action.SEND")
            target.setType("text/plain")
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            var shareText =
                ctx.getString(R.string.App_Share_ShareText, ctx.getString(R.string.App_Name_Real), newsTitle)
            shareText = "$shareText\n$url"
            target.putExtra(Intent.EXTRA_TEXT, shareText)
            // The same text also goes into sms_body for apps that read that extra instead of
            // EXTRA_TEXT.
            target.putExtra("sms_body", shareText)
            val supportedPkgs = arrayOf(
                "com.samsung.android.messaging",
                "com.android.mms",
                "com.google.android.apps.messaging",
                "com.oneplus.mms",
                "com.samsung.android.withtalk"
            )
            val pm = ctx.packageManager
            val candidates = pm.queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY)
            outer@ for (info in candidates) {
                for (pkg in supportedPkgs) {
                    // Matches against the activity's class name rather than its package name.
                    if (info.activityInfo.name.contains(pkg)) {
                        target.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                        // The labelled break leaves both loops at the first hit, so the order of
                        // candidates decides between several messaging apps.
                        break@outer
                    }
                }
            }

            // Starts directly without a chooser, either at the chosen class or implicitly.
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
