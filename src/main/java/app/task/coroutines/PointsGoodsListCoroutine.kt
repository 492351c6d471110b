/*
 * Returns the points-goods list from a per-entry cache in MMKV, or from the network when that
 * cache is empty or was not synced today. A count stored under the "_array_index" key says how
 * many numbered entries to read, and each non-empty entry is parsed with Gson. Any failure while
 * reading is reported to Crashlytics and the count and its entries are removed. A fresh fetch
 * stores the list through PrefsStore and stamps the sync time.
 */
package app.task.coroutines

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.network.rsp.TaskPointsGoodsListRsp
import com.tencent.mmkv.MMKV
import app.http.api.RequestConfig
import json.GsonProvider
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.DateHelper
import app.util.PrefsStore

suspend fun PointsGoodsListCoroutine(): List<TaskPointsGoodsListRsp>? {
    val pointsGoodsList = ArrayList<TaskPointsGoodsListRsp>()
    val cacheKey = "mmkv_key_cache_user_task_point_goods_list"
    var tempValue = ""
    try {
        val cacheKeyArrayIndex = "${cacheKey}_array_index"
        val pointsGoodsListArrayIndex = try {
            // MMKV returns 0 for an absent int key, so a missing count skips the loop.
            MMKV.defaultMMKV().decodeInt(cacheKeyArrayIndex)
        } catch (e: Exception) {
            e.toString()
            0
        }
        for (index in 0 until pointsGoodsListArrayIndex) {
            // The index is appended with no separator; for example, index 3 gives
            // "mmkv_key_cache_user_task_point_goods_list3".
            val pointsGoodsListArrayKey = "${cacheKey}${index}"
            tempValue = try {
                MMKV.defaultMMKV().decodeString(
                    pointsGoodsListArrayKey
                ) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // Empty or missing entries are skipped, so the list can hold fewer items than the
            // stored count.
            if (!TextUtils.isEmpty(tempValue)) {
                // A parse failure here jumps to the outer catch and ends the read loop.
                pointsGoodsList.add(
                    GsonProvider.getGson().fromJson<TaskPointsGoodsListRsp>(
                        tempValue, PointsGoodsListType().type
                    )
                )
            }
        }
    } catch (t: Throwable) {
        // report the broken cache entry and clear the cached array
        try {
            // tempValue still holds the last entry read, which is the text that failed to parse.
            FirebaseCrashlytics.getInstance().setCustomKey(
                "User", UserSession.getCurrentUser()?.toString() ?: ""
            )
            FirebaseCrashlytics.getInstance().setCustomKey(
                "Data",
                "MMKV getArray key $cacheKey, tempValue $tempValue, class ${TaskPointsGoodsListRsp::class}"
            )
            FirebaseCrashlytics.getInstance().recordException(t)
            val mmkv = MMKV.defaultMMKV()
            val cacheKeyArrayIndex = "${cacheKey}_array_index"
            // The count is read again because the one from the try block is out of scope here.
            val pointsGoodsListArrayIndex = try {
                MMKV.defaultMMKV().decodeInt(cacheKeyArrayIndex)
            } catch (e: Exception) {
                e.toString()
                0
            }
            for (index in 0 until pointsGoodsListArrayIndex) {
                mmkv.removeValueForKey("${cacheKey}${index}")
            }
            mmkv.removeValueForKey(cacheKeyArrayIndex)
        } catch (e: Exception) {
            e.toString()
        }
    }
    val pointsGoodsListSyncTimeKey = "${cacheKey}_sync_time"
    val syncTimeMs = try {
        MMKV.defaultMMKV().decodeLong(pointsGoodsListSyncTimeKey)
    } catch (e: Exception) {
        e.toString()
        0L
    }
    // For example, five cached items with a sync time from yesterday still trigger a fetch. Zero
    // cached items always trigger one.
    if (pointsGoodsList.isEmpty() || !DateHelper.isToday(syncTimeMs)) {
        // The request is retried up to three times through the shared retry holder.
        val response = RetryStateHolder.instance.executeWithConfig(RequestConfig(retries = 3)) {
            getPointsGoodsList()
        }
        val data = response.data?.data
        if (data != null) {
            // The cache and sync time are written only when the response carries data. Otherwise
            // the function returns null and the old cache stays.
            PrefsStore.instance.putList(cacheKey, data.list)
            PrefsStore.instance.putLong(pointsGoodsListSyncTimeKey, System.currentTimeMillis())
        }
        // Null items in the server list are dropped from the result.
        return data?.list?.filterNotNull()
    } else {
        return pointsGoodsList
    }
}
