/*
 * Fetches a share URL for a news id on the IO dispatcher, showing the activity's loading indicator
 * on the main thread before the fetch and dismissing it afterwards, then reports the result on the
 * main thread.
 */
package app.share2

import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.share.realGetShareUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareAppActivity.getNewsUrl(
    id: String, onFailure: (() -> Unit)?, onSuccess: (String) -> Unit
) {
    withContext(Dispatchers.Main) {
        showLoading()
    }

    val url = withContext(Dispatchers.IO) {
        realGetShareUrl(this@getNewsUrl, id)
    }

    withContext(Dispatchers.Main) {
        dismissLoading()
        // An empty string counts as failure; without an onFailure handler, the network-error toast
        // is shown instead.
        if (url.isEmpty()) {
            if (onFailure != null) {
                onFailure()
            } else {
                ToastHelper.showToastResource(R.string.App_NetWorkError)
            }
        } else {
            onSuccess(url)
        }
    }
}
