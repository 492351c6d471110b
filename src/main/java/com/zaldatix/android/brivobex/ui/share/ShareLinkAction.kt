/*
 * Shares a news link to Reddit. When invoked with a link, it builds a plain-text send intent
 * holding the app's share text and the link. It limits that intent to the first resolving activity
 * whose package name contains the Reddit package, then opens a chooser. If that fails, it shows an
 * install toast.
 */
package com.zaldatix.android.brivobex.ui.share

import android.content.Intent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

class ShareLinkAction(
	private val activity: ShareAppActivity,
	private val shareUiBean: ShareAppViewModel.ShareUiBean
) : (String) -> Unit {

	override fun invoke(shareLink: String) {
		var success = false
		try {
			val context = activity
			val newsTitle = shareUiBean.news.title
			val shareIntent = Intent(Intent.ACTION_SEND)
			shareIntent.type = "text/plain"
			shareIntent.putExtra(
				Intent.EXTRA_TEXT,
				context.getString(
					R.string.App_Share_ShareText,
					context.getString(R.string.App_Name_Real), newsTitle
				)
					+ "\n" + shareLink
			)
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val packageManager = context.packageManager
			val resInfos = packageManager.queryIntentActivities(shareIntent, 0)
			val resolveInfo = resInfos.firstOrNull { it.activityInfo.packageName.contains("com.reddit.frontpage") }
			if (resolveInfo != null) {
				shareIntent.setPackage(resolveInfo.activityInfo.packageName)
				context.startActivity(
					Intent.createChooser(
						shareIntent,
						context.getString(
							R.string.App_Share,
							context.getString(R.string.App_Name)
						)
					)
				)
				success = true
			}
		} catch (e: Throwable) {
			e.printStackTrace()
		}
		// Either a thrown error or no Reddit match leaves success false, so the toast appears in
		// both cases.
		if (!success) {
			NewsUiUtils.showToastResource(R.string.App_Share_install)
		}
	}
}
