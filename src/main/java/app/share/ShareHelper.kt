/*
 * Sends a news title and link to particular apps. isTargetApp matches a resolved activity to a
 * ShareItem by package name. shareToTelegram builds a send intent, takes the first Telegram match
 * and opens a chooser limited to that package. shareToTwitter looks for a Twitter composer
 * activity and otherwise falls back to the web tweet page. Both return false when anything throws;
 * shareToTelegram also returns false when Telegram does not resolve.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.zaldatix.android.brivobex.R
import app.share.ShareItem.*
import java.util.Locale

object ShareHelper {

	// Whether the resolved activity belongs to the app that the share item targets
	fun isTargetApp(resolveInfo: ResolveInfo, shareItem: ShareItem): Boolean {
		val pkgName = resolveInfo.activityInfo.packageName
		// Items without a rule here match every activity, so a filter using them accepts the first
		// resolved app.
		return when(shareItem) {
			// Next Door needs both the exact package and its post composer activity, not just any
			// activity of that app.
			ITEM_NEXT_DOOR -> resolveInfo.activityInfo.run {
				packageName == "com.nextdoor" && name == "com.nextdoor.composition.activity.PostComposerActivity"
			}
			ITEM_REDDIT -> pkgName.contains("com.reddit.frontpage")
			ITEM_WHATSAPP -> pkgName.contains("com.whatsapp")
			ITEM_TELEGRAM, ITEM_IMAGE_TELEGRAM -> pkgName.contains("org.telegram.messenger")
			ITEM_LINE -> pkgName.contains("jp.naver.line.android")
			else -> true
		}
	}

	fun Context.shareToTelegram(newsTitle: String, newsUrl: String, uri: Uri?): Boolean {
		try {
			val sei = Intent(Intent.ACTION_SEND)
			if (uri == null) {
				sei.type = "text/plain"
			} else {
				sei.type = "image/*"
				sei.putExtra(Intent.EXTRA_STREAM, uri)
			}
			sei.putExtra(Intent.EXTRA_TEXT, buildShareText(newsTitle, newsUrl))
			// This grants the receiving app read access to the image uri when one is attached.
			sei.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val queryActivities = packageManager.queryIntentActivities(sei, 0)
			val resolvedInformation =
				queryActivities.firstOrNull { isTargetApp(it, ITEM_TELEGRAM) } ?: return false
			// Pinning the package limits the chooser to Telegram's own activities.
			sei.setPackage(resolvedInformation.activityInfo.packageName)
			startActivity(Intent.createChooser(sei,getString(R.string.App_Share, getString(R.string.App_Name))))
		} catch (e: Throwable) {
			e.printStackTrace()
			return false
		}

		return true
	}

	fun Context.shareToTwitter(newsTitle: String, newsUrl: String, uri: Uri?): Boolean {
		try {
			var sei = Intent(Intent.ACTION_SEND)
			if (uri == null) {
				sei.type = "text/plain"
			} else {
				sei.type = "image/*"
				sei.putExtra(Intent.EXTRA_STREAM, uri)
			}
			// The text is the title in 【】 brackets followed directly by the url, for example
			// 【Storm warning】 followed by the link with no space.
			sei.putExtra(Intent.EXTRA_TEXT, "【${newsTitle}】${newsUrl}")

			val tweetIntent = packageManager.queryIntentActivities(sei, PackageManager.MATCH_DEFAULT_ONLY).firstOrNull {
				// The class-name check ignores case, so any Twitter activity whose name contains
				// "composer" qualifies.
				it.activityInfo.packageName.startsWith("com.twitter.android") && it.activityInfo.name.lowercase(
					Locale.getDefault()
				).contains("composer".lowercase(Locale.getDefault()))
			}

			when {
				tweetIntent != null -> {
					sei.setClassName(tweetIntent.activityInfo.packageName, tweetIntent.activityInfo.name)
				}
				else -> {
					val webUrl =
						"https://twitter.com/intent/tweet?text=%s&url=%s".format(Uri.encode(newsTitle), Uri.encode(newsUrl))
					// The fallback drops any image; the web page receives only the encoded title
					// and url as query parameters.
					sei = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
				}
			}
			// NEW_TASK allows starting the activity from a context that is not an activity.
			sei.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			startActivity(sei)
		} catch (e: Throwable) {
			e.printStackTrace()
			return false
		}

		return true
	}

	fun Context.buildShareText(newsTitle: String, newsUrl: String): String {
		// The title and the app name are formatted into the share string, and the url follows on
		// its own line.
		return getString(R.string.App_Share_ShareText,getString(R.string.App_Name_Real), newsTitle) + "\n" + newsUrl
	}

}
