package ads.listener

import com.jalvator.ads.optAdApi.helper.OnIdGotCallback

/**
 * Hands an id lookup's result (key, advertising id) to the ad SDK's id callback.
 */
class IdCallbackAdapter(private val callback: OnIdGotCallback) : (String?, String?) -> Unit {
    override fun invoke(key: String?, advertisingId: String?) {
        callback.onIdGot(key, advertisingId)
    }
}
