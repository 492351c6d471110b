/*
 * When the deeplink callback fires, it ignores the callback data and passes 1, the constructor Uri
 * as a string, and "FB" to retryDeepLinkQuery.
 */
package app.util

import app.util.UpEventHelper as Analytics

import android.net.Uri
import app.device.DeviceInfo
import java.util.Objects

class FbDeeplinkReporter(private val deeplink: Uri) : DeviceInfo.DeeplinkListener {
    override fun onDeeplinkReady(data: DeviceInfo.DeeplinkData?) {
        Objects.toString(deeplink)
        Analytics.retryDeepLinkQuery(1, deeplink.toString(), "FB")
    }

}
