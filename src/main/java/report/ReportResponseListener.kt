/*
 * Callback for a report upload: when the response has no error and its JSON says success, every
 * report passed in is removed from the store by name.
 */
package report

import network.ApiRequest
import network.ApiResponse

import org.json.JSONException

import reportstore.ReportStore

/**
 * Report status post-processing
 * 上报状态的后置处理
 */
class ReportResponseListener(
    validReports: ArrayList<PushNotifyTask>,
) : ApiRequest.Callback {

    @JvmField
    val validReports = validReports

    override fun onCompleted(response: ApiResponse) {
        try {
            if (response.error == null) {
                // A null JSON object gives null rather than true, so nothing is removed.
                if (response.jsonObject?.getBoolean("success") == true) {
                    validReports.forEach {
                        ReportStore.remove(it.name)
                    }
                }
            }
        } catch (e: JSONException) {
            // A malformed response leaves the reports in place
        }
    }
}
