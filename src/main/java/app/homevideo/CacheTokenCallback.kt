/*
 * Waits for device info, then starts loading the video for the owning fragment and its cache token
 * in the background.
 */
package app.homevideo

import androidx.lifecycle.lifecycleScope
import app.util.NewsCoroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import device.DeviceInfoProvider

internal class CacheTokenCallback(private val owner: HomeVideoFragment, private val cacheToken: String) :
    DeviceInfoProvider.Callback {
    /**
     * Launches in the fragment's lifecycleScope on Dispatchers.IO with
     * NewsCoroutines.exceptionLogger in the context, so the load is cancelled with the fragment's
     * lifecycle.
     */
    override fun onDeviceInfo(info: DeviceInfoProvider.DeviceInfo) {
        val fragment = owner
        val token = cacheToken
        val dispatcher = Dispatchers.IO
        val exceptionLogger = NewsCoroutines.exceptionLogger
        (fragment.lifecycleScope).launch(dispatcher + exceptionLogger) { loadVideoCoroutine(fragment, token) }
    }
}
