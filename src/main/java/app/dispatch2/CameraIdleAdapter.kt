package app.dispatch2

import app.util.CrashReporter
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.maps.GoogleMap
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import app.dispatch2.b_2
import java.util.Formatter
import java.util.Locale

/**
 * kind 0 and 1 call listener methods directly, 2 uses the applovin helper, and other values expect
 * PlaybackParameters in second.
 */
class CameraIdleAdapter(val first: Any, val second: Any, val kind: Int) : c2.j_2.a_2<Any>, com.applovin.exoplayer2.l.p_2.a_2<Any>, ListenerSet.Event<Any>, GoogleMap.OnCameraIdleListener {
   override fun invoke(listener: Any) {
      when (this.kind) {
         0 -> (listener as b_2).h0()
         1 -> (listener as b_2).G()
         2 -> com.applovin.exoplayer2.a.a_2.h0(this.first as com.applovin.exoplayer2.a.b_2.a_2, this.second as com.applovin.exoplayer2.h.m_2, listener as com.applovin.exoplayer2.a.b_2)
         else -> AnalyticsCollector.r(this.first as AnalyticsListener.EventTime, this.second as PlaybackParameters, listener as AnalyticsListener)
      }

   }

   override fun onCameraIdle() {
      val activity = this.first as SafetyMapActivity
      val googleMap = this.second as GoogleMap
      // A programmatic camera move sets the flag; the first idle after it only clears the flag, so
      // the app's own moves never count as user selection.
      if (activity.shouldMoveCamera) {
         activity.shouldMoveCamera = false
      } else {
         activity.userLatLng = googleMap.cameraPosition.target

         try {
            // Round the camera target to six decimal places
            val locale = Locale.US
            activity.cityLat = Formatter(locale).format("%.6f", activity.userLatLng!!.latitude).toString().toDouble()
            activity.cityLng = Formatter(locale).format("%.6f", activity.userLatLng!!.longitude).toString().toDouble()
            activity.loadSafeEvents(activity.reportType, activity.topCategory, activity.subCategory, activity.cityLat, activity.cityLng, false)
         } catch (e: Throwable) {
            e.toString()
            CrashReporter.recordException(activity.tag, e)
         }
      }
   }
}
