/*
 * Runs one of several unrelated actions chosen by the case number, casting obj and obj2 to the
 * types that branch expects. The constructor only stores the values, and all work happens when run
 * is invoked, on whatever thread invokes it. A case paired with the wrong objects fails with
 * ClassCastException, and every case outside 0 to 7 falls through to the last branch.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.r_2
import app.binding.FragmentProductBinding as ProductBinding
import app.vip.ProductFragment
import com.anythink.core.api.ATAdInfo
import com.appsflyer.internal.AFi1qSDK
import com.facebook.appevents.n_2
import com.google.android.exoplayer2.offline.DownloadHelper
import com.jalvator.ads.admanager.log.AdLog
import app.dispatch.i0_2
import app.dispatch.n1_2
import app.dispatch.r0_2
import app.dispatch.r1_2
import java.util.Arrays
import ads.topon.CityPickerView
import ads.topon.ToponEcpmUtil

/**
 * Event一元化Runnable
 * */
class EventRunnable(val obj: Any, val obj2: Any?, val case: Int) : Runnable {
    override fun run() {
        when (case) {
            0 -> {
                val player = obj as i0_2
                val update = obj2 as r0_2.d_2
                // player.G is lowered by update.c, and the rest of the update is applied only once
                // it reaches zero; for example, G of 2 and c of 1 leaves 1, so only the d and f
                // fields below are copied.
                player.G -= update.c
                val pendingAcks = player.G
                var hasDiscontinuity = true
                // These copies run on every update, even while player.G is still above zero, so
                // values set by an earlier update still reach the final player.O call.
                if (update.d) {
                    player.H = update.e
                    player.I = true
                }
                if (update.f) {
                    player.J = update.g
                }
                if (pendingAcks == 0) {
                    val timeline = update.b.a
                    if (!player.h0.a.q() && timeline.q()) {
                        // The new timeline is empty. Update position.
                        player.i0 = -1
                        player.j0 = 0L
                    }
                    if (!timeline.q()) {
                        // Elements of j are copied into player.o by index, so both lists must have
                        // equal length; the size comparison is passed to c2.a_2.d first, and a
                        // longer list would make player.o[i] throw.
                        val timelines = Arrays.asList(*(timeline as r1_2).j)
                        c2.a_2.d(timelines.size == player.o.size)
                        for (i in timelines.indices) {
                            (player.o[i] as i0_2.d_2).b = timelines[i]
                        }
                    }
                    // This initial value is kept unless a discontinuity is found below.
                    var discontinuityPositionMs = -9223372036854775807L
                    if (player.I) {
                        // When update.b.b and update.b.d match player.h0, there is no
                        // discontinuity, even though player.I is set.
                        if (update.b.b == player.h0.b && update.b.d == player.h0.r) {
                            hasDiscontinuity = false
                        }
                        if (hasDiscontinuity) {
                            discontinuityPositionMs =
                                if (!timeline.q() && !update.b.b.b()) {
                                    player.F(timeline, update.b.b, update.b.d)
                                } else {
                                    update.b.d
                                }
                        }
                    } else {
                        hasDiscontinuity = false
                    }
                    player.I = false
                    player.O(
                        update.b,
                        1,
                        player.J,
                        hasDiscontinuity,
                        player.H,
                        discontinuityPositionMs,
                        -1,
                        false
                    )
                }
            }
            1 -> {
                val listener = obj as n1_2.a_2
                val pair = obj2 as Pair<*, *>
                listener.`this$0`.h.t(pair.first as Int, pair.second as q2.p_2.b_2)
            }
            2 -> {
                val dispatcher = obj as v2.v_2.a_2
                val videoSize = obj2 as z1.h1_2
                dispatcher.b.b(videoSize)
            }
            3 -> {
                AFi1qSDK.a(obj as AFi1qSDK, obj2 as Context)
            }
            4 -> {
                val eventName = obj as String
                val parameters = obj2 as Bundle
                // The call is skipped when k9.a_2.b returns true, and any Throwable is handed to
                // k9.a_2.a instead of escaping run.
                if (!k9.a_2.b(v8.a_2::class.java)) {
                    try {
                        val context: Context = s8.q_2.a()
                        n_2(context, null).e(eventName, parameters)
                    } catch (e: Throwable) {
                        k9.a_2.a(e, v8.a_2::class.java)
                    }
                }
            }
            5 -> {
                e9.h_2.x.c(obj as String, obj2 as String, FloatArray(0))
            }
            6 -> {
                DownloadHelper.f(obj as DownloadHelper, obj2 as DownloadHelper.Callback)
            }
            7 -> {
                val listener = obj as CityPickerView.ToponListener
                val adInfo = obj2 as ATAdInfo?
                val outer = listener.outer
                val bannerView = outer.bannerView
                // The ecpm is computed only when both the banner view and the ad info are present;
                // otherwise 0.0 is notified, so every call reports a value.
                if (bannerView != null && adInfo != null) {
                    outer.ecpm = ToponEcpmUtil.getReflectEcpm(bannerView, adInfo, "d")
                    AdLog.d(
                        "third",
                        "[Topon] [Banner] 计算ecpm1：" + listener.outer.ecpm
                    )
                    listener.outer.notifyEcpm(listener.outer.ecpm)
                } else {
                    outer.notifyEcpm(0.0)
                }
            }
            else -> {
                val fragment = obj as ProductFragment
                val binding = obj2 as ProductBinding
                qq.g_2.c(
                    r_2.a(fragment),
                    null,
                    0,
                    ProductFragment.SubButtonAnimationSecondCoroutine(binding, null),
                    3
                )
            }
        }
    }
}
