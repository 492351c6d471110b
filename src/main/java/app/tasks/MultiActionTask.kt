package app.tasks

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import bg.AdRevenueInfo
import com.android.billingclient.api.h0_2
import com.appsflyer.internal.AFi1kSDK
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import app.revenue.RevenueEvents
import app.dispatch.AudioFrameEvent
import java.math.BigDecimal
import k6.AppConfig2
import k9.CrashGuard
import ads.topon.InterstitialAdHolder
import app.home.CitySearchFragment
import t8.EditTextTracker
import v2.CoordinatorHolder
import vg.AdLoadHolder
import vh.AdRuleManager
import app.util3.PrefsStore

/**
 * Runnable that performs one of several actions, chosen by [kind],
 * on the captured [ownerRef] and [payload].
 */
class MultiActionTask(
    @JvmField val ownerRef: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Each kind expects its own types in ownerRef and payload; a wrong pair throws
     * ClassCastException when the task runs.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val o = ownerRef as androidx.media3.exoplayer.audio.c_2.a_2
                val field = payload as String
                o.b.onAudioDecoderReleased(field)
            }
            1 -> {
                val o = ownerRef as CoordinatorHolder.CoordinatorEventHolder
                val field = payload as AudioFrameEvent
                o.listener.handleFrameEvent(field)
            }
            2 -> AFi1kSDK.a(
                ownerRef as AFi1kSDK,
                payload as Runnable,
            )
            3 -> {
                val view = ownerRef as View
                val tracker = payload as EditTextTracker
                // Tracking is skipped once CrashGuard has marked the tracker as crashing; new
                // failures are passed to CrashGuard instead of being thrown.
                if (!CrashGuard.isCrashing(EditTextTracker::class.java)) {
                    try {
                        if (view is EditText) {
                            tracker.trackEditText(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, EditTextTracker::class.java)
                    }
                }
            }
            4 -> DownloadHelper.c(ownerRef as DownloadHelper, payload as java.io.IOException)
            5 -> ImageDownload.b(ownerRef as ImageDownload, payload as TaskCompletionSource<*>)
            // Adds the ad revenue to the stored total and reports a new top level once reached
            6 -> {
                val context = ownerRef as Context
                val info = payload as AdRevenueInfo
                try {
                    RevenueEvents.reportAdRevenue(context)
                    // eCPM is the price per thousand impressions, so one impression earns ecpm /
                    // 1000, kept at 9 decimals; an eCPM of 2.5 gives 0.0025.
                    val revenue = BigDecimal(info.ecpm).divide(BigDecimal(1000), 9, 4)
                    try {
                        val total = h0_2.n(context)
                        // A failed read or write of the stored total is ignored, and the level
                        // check below still runs.
                        PrefsStore.putString(context, h0_2.o(), total.add(revenue).toString())
                    } catch (e: Exception) {
                    }
                    val config = AdRuleManager.getInstance().config
                    if (config != null) {
                        val thresholds = config.revenueThresholds
                        if (thresholds != null && !thresholds.isEmpty()) {
                            // The total is read again, so the level is based on the stored value
                            // after this revenue was added.
                            val totalRevenue = h0_2.n(context).toDouble()
                            val size = thresholds.size
                            // The first threshold reached gives the level, counted from the end
                            var level = -1
                            for (index in 0 until size) {
                                if (totalRevenue >= thresholds[index]) {
                                    // With thresholds [10, 5, 1] and a total of 6, index 1 matches
                                    // and the level is 2.
                                    level = size - index
                                    break
                                }
                            }
                            // A total below every threshold reports nothing.
                            if (level < 0) {
                                return
                            }
                            var savedLevel = 0
                            val stored = PrefsStore.getInt(context, AppConfig2.getKeyPrefix() + "_topx_level")
                            if (stored != null) {
                                savedLevel = stored
                            }
                            // A level is reported only when it is higher than the saved one, so
                            // reaching the same level again sends no second event.
                            if (savedLevel >= level) {
                                return
                            }
                            while (++savedLevel <= level) {
                            }
                            RevenueEvents.reportTopLevel(context, level)
                            return
                        }
                    }
                } catch (e: Throwable) {
                }
            }
            7 -> {
                val holder = ownerRef as InterstitialAdHolder
                val activity = payload as Activity
                holder.interstitialAd.show(activity, holder.scenario)
            }
            8 -> {
                val holder = ownerRef as AdLoadHolder
                val field = payload as OptAdInfo
                val listener = holder.loadListener
                if (listener != null) {
                    listener.onAdLoadFirst(field)
                }
            }
            else -> {
                val fragment = ownerRef as CitySearchFragment
                val keyWord = payload as String
                // A detached fragment starts no search.
                if (!fragment.isDetached) {
                    fragment.startSearchCity(keyWord)
                }
            }
        }
    }
}
