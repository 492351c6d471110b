/*
 * On each show, adds one to the same MMKV show counter as DailyShowCountAdListener. Shows and
 * clicks are reported to AdManager with the location and true. Prepare, show, close and click are
 * forwarded to next when it is set; reward stops here.
 */
package adhelper

import ads.AdManager
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

/**
 * 新的当日展示次数
 */
class DailyShowCountListener(
    private val next: AdEventListener?,
    val location: String
) : AdEventListener  {

    override fun onAdPrepare() {
        next?.onAdPrepare()
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        val currenttimes: Int = try {
            MMKV.defaultMMKV().decodeInt("mmkv_key_insert_scene_show_number_one_day", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }
        // Example: a stored 4 becomes 5. Nothing in this class ever resets the counter.
        val afterAddtimes = currenttimes + 1
        try {
            MMKV.defaultMMKV().encode("mmkv_key_insert_scene_show_number_one_day", afterAddtimes)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        AdManager.trackShow(platformId,location,true)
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
