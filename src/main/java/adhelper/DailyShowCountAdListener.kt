/*
 * Counts ad shows in MMKV and reports shows and clicks to AdManager under the given location. It
 * then passes every event except reward on to next. DailyShowCountListener writes the same counter
 * key, so both classes add to one shared total.
 */
package adhelper

import ads.AdManager
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

/**
 * 新的当日展示次数
 */
class DailyShowCountAdListener(
    private val next: AdEventListener?,
    val location: String
) : AdEventListener {

    override fun onAdPrepare() {
        next?.onAdPrepare()
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        // If reading fails, the count is taken as 0, so the next write stores 1.
        val currenttimes: Int = try {
            MMKV.defaultMMKV().decodeInt("mmkv_key_insert_scene_show_number_one_day", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }
        val afterAddtimes = currenttimes + 1
        try {
            MMKV.defaultMMKV().encode("mmkv_key_insert_scene_show_number_one_day", afterAddtimes)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        AdManager.trackShow(platformId, location, true)
        next?.onAdShow(platformId, ecpm)
    }

    override fun onAdClosed(result: Boolean) {
        next?.onAdClosed(result)
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
        AdManager.trackClick(platformId, location, true)
        next?.onAdClick(platformId, ecpm)
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {

    }

}
