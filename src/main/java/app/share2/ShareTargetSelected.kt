/*
 * Forwards a chosen ShareItem to ShareAppActivity.handleShareItem, then dismisses the share image
 * dialog if one is set.
 */
package app.share2

import app.share.ShareItem
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class ShareTargetSelected(private val activity: ShareAppActivity) : (ShareItem) -> Unit {
    override fun invoke(it: ShareItem) {
        ShareAppActivity.handleShareItem(activity, it)
        activity.shareImageDialog?.dismissDialog()
    }
}
