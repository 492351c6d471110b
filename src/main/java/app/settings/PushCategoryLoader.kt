/*
 * Fetches the closed push category ids through RetryStateHolder with RequestConfig(3). The ids are
 * copied into both of the activity's closedIds and initialClosedIds.
 */
package app.settings

import app.http.api.RequestConfig
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.GetPushByCategoryResp
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity

class PushCategoryLoader(private val activity: NewsNotificationCategorySettingsActivity) {

    suspend fun loadPushCategories(): Boolean {
        // Both are cleared first, so a missing response leaves them empty and the method returns
        // false.
        activity.closedIds.clear()
        activity.initialClosedIds.clear()
        
        val response = RetryStateHolder.instance.executeWithConfig(
            RequestConfig(3),
            { getPushByCategory() }
        )
        
        // The cast yields null when response.data is null. True is returned only when
        // pushCategoryClose is present, even if it is empty.
        val pushCategoryResp = response.data as BaseResponse<GetPushByCategoryResp>?
        
        val pushResp = pushCategoryResp?.data
        
        if (pushResp != null) {
            val pushCategoryClose = pushResp.pushCategoryClose
            if (pushCategoryClose != null) {
                activity.initialClosedIds.addAll(pushCategoryClose)
                activity.closedIds.addAll(pushCategoryClose)
                return true
            }
        }
        return false
    }
}
