/*
 * Fetches a safety report for the user's current city and shows it as a crime-map notification.
 * requestFlow builds the request against the API, and collectFlow delivers the report. The
 * notification is then built and shown on the main thread. The task's isRunning flag gates the
 * display, and after the notification is shown the deep_link_crime_map MMKV flag is cleared.
 */
package app.push.news

import app.location.CityLocator
import app.net.errors.RetryStateHolder
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 犯罪地图推送任务
 */
class TalmeRenPushTask(private val task: PushNotifyTask) {

    suspend fun pushDeepLinkTalmeRen() {
        val currentCity = CityLocator.currentCity()
        // report_type 3 matches the type value later passed to showCrimeReportNotification. Admin
        // and city names fall back to empty strings when null.
        val crimeReportFlow = RetryStateHolder.instance.requestFlow {
            getCityOrAdminSafetyReport(
                hashMapOf(
                    "city_id" to currentCity.serviceCityId,
                    "lat" to currentCity.lat,
                    "lon" to currentCity.lng,
                    "country" to currentCity.iso,
                    "admin_name" to currentCity.stateNameAscii.orEmpty(),
                    "city_name" to currentCity.cityNameAscii.orEmpty(),
                    "report_type" to 3
                )
            )
        }
        // Errors are dropped, and a null report ends collection without a notification.
        RetryStateHolder.instance.collectFlow(crimeReportFlow, onError = { }) { report -> val it = report ?: return@collectFlow
            withContext(Dispatchers.Main) {
                val talmeRenPush = CirmeReportPush(
                    it.country,
                    it.adminName,
                    it.cityName,
                    it.postalCode,
                    it.count1,
                    it.count2,
                    it.list
                )
                val pushConf = PushConfig()
                // pushType "22" is also the tag sent with the show event below.
                pushConf.pushType = "22"
                pushConf.lightScreen = 1
                pushConf.needSound = 1
                pushConf.needVibrate = 1
                pushConf.showExpire = 0
                pushConf.langscapeDisplay = 1
                pushConf.receptionDisplay = 1
                // Nothing is shown if the task is already running. The flag is set here and is not
                // reset in this method.
                if (!task.isRunning) {
                    task.isRunning = true
                    task.showCrimeReportNotification(
                        talmeRenPush,
                        3,
                        pushConf,
                        "",
                        "DeepLink_Local"
                    )
                    // 事件记录：推送展示数
                    UpEventHelper.reportEventWithArgs("Sum_Push_Show")
                    //犯罪地图推送展示埋点
                    CoreBusinessEvent.onShowEvent("DeepLink_Local", "22")

                    try {
                        // Encoding failures are caught so that a storage error does not propagate
                        // after the notification has been shown.
                        MMKV.defaultMMKV().encode("deep_link_crime_map", false)
                    } catch (ignore: Exception) {
                        ignore.toString()
                    }
                }
            }
        }
    }

}
