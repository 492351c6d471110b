package app.offline

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.news.offline.OfflineSettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.LocalServer
import stubserver.idleUntil

/**
 * Offline news on Wi-Fi as set: when the network comes up (the app's network callback), the news are downloaded only with
 * the settings screen's Wi-Fi switch on and the device on Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineWifiTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun offlineTitles(vm: OfflineViewModel): List<String?> {
        runBlocking { vm.getOfflineNews() }
        shadowOf(Looper.getMainLooper()).idle()
        return vm.newsLiveData.value?.news.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.title }
    }

    @Test
    fun downloadsWhenTheNetworkComesUpOnWifiWithTheSettingOn() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        fun networkUp(transport: Int) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addTransportType(transport)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
        }
        // the app registers its network callback during its start
        assertTrue(idleUntil(20_000) { shadowOf(cm).networkCallbacks.any { it is app.lifecycle.NetworkStateCallback } })
        val vm = OfflineViewModel()

        networkUp(NetworkCapabilities.TRANSPORT_WIFI)
        idleUntil(3_000) { false }
        assertTrue(offlineTitles(vm).isEmpty())

        val setting = Robolectric.buildActivity(OfflineSettingActivity::class.java).setup().get()
        setting.binding.swWifi.performClick()
        networkUp(NetworkCapabilities.TRANSPORT_CELLULAR)
        idleUntil(3_000) { false }
        assertTrue(offlineTitles(vm).isEmpty())

        networkUp(NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(idleUntil(15_000) { "Startup raises funding for battery recycling" in offlineTitles(vm) })
    }
}
