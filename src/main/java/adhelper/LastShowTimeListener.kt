/*
 * Records when an ad was shown. It forwards the show to next, then saves the current millisecond
 * time under two MMKV keys. Only show is forwarded; prepare, close, click and reward stop here.
 */
package adhelper

import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import app.util.DateHelper

class LastShowTimeListener(private val next: AdEventListener?) : AdEventListener {
    override fun onAdPrepare() {

    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        // next runs first, so an exception thrown there stops both timestamps from being saved.
        next?.onAdShow(platformId, ecpm)
        val curtime = System.currentTimeMillis()
        //强插使用
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", curtime)
        } catch (e: java.lang.Exception) {
            e.toString()
        }

        val curapptime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("app_open_insert_last_show_time", curapptime)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        DateHelper.formatDateTimeFull(curapptime)
    }

    override fun onAdClosed(result: Boolean) {
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {

    }

}
