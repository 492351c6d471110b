/*
 * Opens a Facebook story composer for a JPEG image Uri, passing the app's Facebook id, when some
 * activity resolves the story intent; otherwise it shows the install-prompt toast. The loading
 * indicator is dismissed in both cases.
 */
package app.share2

import android.content.Intent
import android.net.Uri
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import java.io.File

class ShareStoryAction(
    private val activity: ShareAppActivity
) : (File, Uri) -> Unit {

    override fun invoke(file: File, uri: Uri) {
        val act = activity
        val appId = act.getString(R.string.facebook_app_id)
        var isSuc = false
        var shareIntent = Intent("com.facebook.stories.ADD_TO_STORY")
        shareIntent.setDataAndType(uri, "image/jpeg")
        // Assigning flags replaces any existing flags, leaving only the read grant that lets the
        // receiving app open the Uri.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
        if (act.packageManager.resolveActivity(shareIntent, 0) != null) {
            act.startActivityForResult(shareIntent, 0)
            isSuc = true
        }
        if (!isSuc) {
            ToastHelper.showToastResource(R.string.App_Share_install)
        }
        activity.dismissLoading()
    }
}
