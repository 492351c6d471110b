/*
 * Tracks ads at the VideoDetails location. Shows and clicks go to AdManager, and each show also
 * saves the current millisecond time under one MMKV key. Prepare, show, close and click then reach
 * next when it is set; reward stops here.
 */
package adhelper

import ads.AdManager
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import app.util.DateHelper

class VideoDetailsAdListener(private val next: AdEventListener?) : AdEventListener {
    private val location = "VideoDetails"
    override fun onAdPrepare() {
        next?.onAdPrepare()
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        AdManager.trackShow(platformId,location,true)
        val curapptime =  System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("app_open_insert_last_show_time",curapptime)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        DateHelper.formatDateTimeFull(curapptime)
        // This listener writes only the app-open key, not insert_last_show_time, and it notifies
        // next last.
        next?.onAdShow(platformId, ecpm)
    }

    override fun onAdClosed(result: Boolean) {
        next?.onAdClosed(result)
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
        AdManager.trackClick(platformId,location,true)
        next?.onAdClick(platformId, ecpm)
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {

    }
}
