/*
 * Copies a share URL to the system clipboard as plain text with an empty label, then shows a
 * "copied" toast; each instance is called as a function of that URL.
 */
package app.share2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class CopyLinkAction(
    private val activity: ShareAppActivity
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val clipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", shareUrl))
        ToastHelper.showToastResource(R.string.App_Share_Copied)
    }
}
