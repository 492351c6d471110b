/*
 * Handles ad events for one Activity. On show it stores the current time in milliseconds under two
 * MMKV keys. When a close reports true, it starts ProductionActivity with the tag "Inters".
 * Prepare, click and reward do nothing, and no event is passed on to another listener.
 */
package adhelper

import android.app.Activity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import app.util.DateHelper

class ActivityAdListener(private val activity: Activity) : AdEventListener {
    override fun onAdPrepare() {

    }

    override fun onAdShow(platformId: Int, ecpm: Double) {

        val curtime =  System.currentTimeMillis()
        //强插使用
        try {
            // An exception from MMKV is caught here, so the second write below still runs.
            MMKV.defaultMMKV().encode("insert_last_show_time",curtime)
        } catch (e: java.lang.Exception) {
            e.toString()
        }

        val curapptime =  System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("app_open_insert_last_show_time",curapptime)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        DateHelper.formatDateTimeFull(curapptime)

    }

    override fun onAdClosed(result: Boolean) {
        // Only a true result opens the screen; on false the Activity stays as it is.
        if(result){
            ProductionActivity.launcher.start(activity, "Inters")
        }

    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {
    }

}
