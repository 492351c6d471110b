/*
 * Counts successful instance loads in MMKV's default store and stamps the time when a count
 * begins. On each success it reads the stored count, writes the current time when that count is 0,
 * then stores count + 1. Failed loads and the other callbacks only read their arguments.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener
import com.tencent.mmkv.MMKV

class CacheCountingAdLoadListener: OptAdLoadExListener {
    override fun cannotConcurrencyLoadByPlacementIsLoading() {
    }

    override fun onAdLoadFirst(adInfo: OptAdInfo?) {
        adInfo?.placementId
    }

    override fun onInstanceLoadEnd(status: OptStatus?, info: OptAdInfo?, errorInfo: OptAdError?) {
        if (status == OptStatus.STATUS_SUCCESS) {
            // A missing key and a failed read both leave 0 here, so either one restamps the start
            // time below.
            var preloadMetaAdCount = 0
            try {
                preloadMetaAdCount = MMKV.defaultMMKV()
                        .decodeInt(
                                "key_ad_mate_cache",
                                0
                        )
            } catch (exception: Exception) {
                exception.toString()
            }
            // Example: a stored 0 writes the time and stores 1, while a stored 3 leaves the time
            // alone and stores 4.
            if (preloadMetaAdCount == 0) {
                val recordTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV()
                            .encode(
                                    "key_last_preload_meta_ad_time",
                                    recordTime
                            )
                } catch (exception: Exception) {
                    exception.toString()
                }
            }

            preloadMetaAdCount += 1
            // Each MMKV call has its own try, so a failed time write does not stop the count
            // update.
            try {
                MMKV
                        .defaultMMKV()
                        .encode(
                                "key_ad_mate_cache",
                                preloadMetaAdCount
                        )
            } catch (exception: Exception) {
                exception.toString()
            }
            info?.placementId
            info?.mainInfo

        } else {
            info?.placementId
            errorInfo?.errorCode
            errorInfo?.errorMsg
        }
    }

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, errorInfo: OptAdError?) {
        info?.placementId
    }
}
