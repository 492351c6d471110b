package app.dispatch

import android.app.Application
import app.device.DeviceInfo
import app.util.NewsCoroutines
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.launch

/**
 * Looks the ids up off the main thread and hands (device id, advertising id) to [callback]; an
 * advertising id that cannot be read is passed as null.
 */
fun DeviceInfo.fetchId(app: Application, callback: (String?, String?) -> Unit) {
    NewsCoroutines.ioScope.launch {
        val advertisingId = try {
            AdvertisingIdClient.getAdvertisingIdInfo(app).id
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        callback(getDeviceId(app), advertisingId)
    }
}
