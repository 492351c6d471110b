/*
 * When the image Uri is ready, hides the loading indicator and requests an Instagram share URL,
 * whose result goes to a ShareInstagramAction holding that image.
 */
package app.share2

import android.net.Uri
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

class InstagramImageCallback(
    private val activity: ShareAppActivity,
    private val news: News
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        activity.dismissLoading()
        activity.requestShareUrl("Instagram",
            ShareInstagramAction(activity, news, uri)
        )
    }
}
