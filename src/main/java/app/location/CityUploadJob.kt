/*
 * Sends the new city to the server and, when that succeeds, takes the server's user record as the
 * current location. invoke runs the update with retries and builds a City from the returned user.
 * It then stores that City and the user, updates the election flag, and may report a
 * state-location event.
 */
package app.location

import app.util.PrefsStore
import app.config.AppConfig2
import app.http.api.ApiDelegate
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.event.StateLocationEvent
import com.zaldatix.android.brivobex.network.req.UpdateCityReq

/**
 * 上传服务器
 */
internal class CityUploadJob(
    private val oldCity: City,
    private val newCity: City,
    private val userId: String,
    private val deviceId: String,
) {
    suspend operator fun invoke() {
        val response = ApiDelegate.instance.executeWithRetry { api ->
            api.updateCity(
                UpdateCityReq(
                    newCity.iso,
                    userId,
                    deviceId,
                    newCity.lat.toString(),
                    newCity.lng.toString(),
                    newCity.serviceCityId
                )
            )
        }
        val rsp = response.data?.data
        // Nothing is stored or reported when the request failed or the response has no user.
        if (response.exception == null && rsp?.user != null) {
            val netUser = rsp.user
            // The first two fields both take lastCountry from the returned user.
            val currentBean = City(
                netUser.lastCountry,
                netUser.lastCountry,
                netUser.lat.toDouble(),
                netUser.lon.toDouble(),
                netUser.cityName,
                netUser.stateName,
                netUser.cityNameAscii,
                netUser.stateNameAscii,
                netUser.adminCode,
                netUser.postalCode,
                netUser.serviceCityId
            )
            PrefsStore.put("key_current_city_bean", currentBean)
            currentBean.toString()
            UserSession.saveUser(netUser)
            AppConfig2.setElectionFlag(rsp.electionFlag)
            // This key works as a once-only marker. On the first run it is absent, so the state is
            // reported and the key is set. On later runs the state is reported only when
            // CityLocator.isCityChanged returns true for the old city's name and state.
            if (!PrefsStore.contains("key_report_user_state_event")) {
                PrefsStore.putBoolean("key_report_user_state_event", true)
                // A null adminCode is sent as an empty string.
                StateLocationEvent.onEvent(currentBean.adminCode ?: "", currentBean.stateName)
            } else if (CityLocator.isCityChanged(oldCity.cityName, oldCity.stateName)) {
                StateLocationEvent.onEvent(currentBean.adminCode ?: "", currentBean.stateName)
            }
        }
    }
}
