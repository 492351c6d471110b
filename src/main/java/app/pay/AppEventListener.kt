/*
 * Handles a DeviceInfo event by initializing ads when the ad SDK is not yet initialized,
 * preloading ads, and then posting a RefreshUserEvent.
 */
package app.pay

import adhelper.AdHelper
import ads.AdManager
import com.jalvator.ads.optAdApi.OptAdSdk
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import app.device.DeviceInfo
import app.bus.EventBusHolder

object AppEventListener : DeviceInfo.Listener {

    override fun onEvent(eventData: DeviceInfo.EventData?) {
        if (!OptAdSdk.isInitialize()) {
            AdManager.init(NewsApplication.getInstance())
        }

        AdHelper.preloadAds()
        val event = RefreshUserEvent()
        // Nothing is posted when the holder returns null.
        EventBusHolder.instance.get()?.post(false, RefreshUserEvent::class.java.name, event)
    }
}
