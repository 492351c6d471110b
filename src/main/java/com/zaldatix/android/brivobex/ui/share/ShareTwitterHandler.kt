/*
 * On receiving an image URI, passes the current news and the URI to another app under the tag
 * "ImageTwitter". It does nothing when no news is loaded.
 */
package com.zaldatix.android.brivobex.ui.share

import android.net.Uri
import kotlin.jvm.internal.Lambda
import app.share2.ShareNewsToOtherApp

class ShareTwitterHandler(val activity: ShareAppActivity) : Lambda<Unit>(1), Function1<Uri, Unit> {

    override fun invoke(uri: Uri) {
        activity.viewModel.shareUiLiveData.value?.news?.let { news ->
            ShareAppActivity.shareWithAction(activity, "ImageTwitter", ShareNewsToOtherApp(activity, news, uri))
        }
    }
}
