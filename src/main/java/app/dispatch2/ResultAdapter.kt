/*
 * One class serves several callback types, casting first and second to different types for each
 * callback; kind is read only in invoke. The activity-result path forwards an integer and an
 * Intent, then drops its registration. The listener paths pass the stored objects and the listener
 * to static helpers.
 */
package app.dispatch2

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import com.applovin.exoplayer2.ak_2
import com.applovin.exoplayer2.am_2
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.util.ListenerSet
import app.dispatch2.b_2
import app.dispatch2.y0_2

class ResultAdapter(val first: Any, val second: Any, val kind: Int) : c2.j_2.b_2<Any>, com.applovin.exoplayer2.l.p_2.a_2<Any>, ActivityResultCallback<Any?>, ListenerSet.Event<Any> {
   override fun onActivityResult(result: Any?) {
      val loginHandler = this.first as com.facebook.login.b0_2.a_2
      val launcherHolder = this.second as com.facebook.login.a0_2
      // The result must be a Pair whose first is a Number and whose second is an Intent or null;
      // any other shape throws ClassCastException.
      val pair = result as Pair<*, *>
      loginHandler.b.onActivityResult(com.facebook.internal.e_2.c_2.Login.a(), (pair.first as Number).toInt(), pair.second as Intent?)
      // Unregistering and then nulling a means the registration is released once and never reused
      // by a later result.
      launcherHolder.a?.unregister()
      launcherHolder.a = null
   }

   override fun b(listener: Any, flags: z1.u_2) {
      val collector = this.first as y0_2
      val player = this.second as z1.q0_2
      (listener as b_2).y(player, b_2.b_3(flags, collector.x))
   }

   override fun invoke(listener: Any) {
      // Kinds 1 to 3 each pick one helper call; any other kind goes to AnalyticsCollector.j with
      // an event time and decoder counters.
      when (this.kind) {
         1 -> com.applovin.exoplayer2.a.a_2.g0(this.first as com.applovin.exoplayer2.a.b_2.a_2, this.second as ak_2, listener as com.applovin.exoplayer2.a.b_2)
         2 -> com.applovin.exoplayer2.a.a_2.k(this.first as com.applovin.exoplayer2.a.b_2.a_2, this.second as am_2, listener as com.applovin.exoplayer2.a.b_2)
         3 -> com.applovin.exoplayer2.a.a_2.j0(this.first as com.applovin.exoplayer2.a.b_2.a_2, this.second as com.applovin.exoplayer2.c.e_2, listener as com.applovin.exoplayer2.a.b_2)
         else -> AnalyticsCollector.j(this.first as AnalyticsListener.EventTime, this.second as DecoderCounters, listener as AnalyticsListener)
      }

   }
}
