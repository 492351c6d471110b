/*
 * Handles system network callbacks: when a network becomes available, it posts a connected event
 * on the main scope and starts the Wi-Fi auto-download on the IO scope.
 */
package app.lifecycle

import android.net.ConnectivityManager
import android.net.Network
import app.bus.eventPost
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsService
import kotlinx.coroutines.launch

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        NewsCoroutines.mainScope.launch {
            NetworkChangeEvent(true).eventPost()
        }
        // Runs in a separate coroutine, so it has no set order relative to the event post.
        NewsCoroutines.ioScope.launch { OfflineNewsService.autoDownloadOnWifi() }
    }

    /**
     * No disconnected event is posted here.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
    }
}
