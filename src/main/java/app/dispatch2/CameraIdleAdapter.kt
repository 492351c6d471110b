/*
 * Handles a map camera-idle event for SafetyMapActivity. One idle after the activity sets
 * shouldMoveCamera is skipped. Any other idle stores the camera target as the user position,
 * rounds it into cityLat and cityLng, and calls loadSafeEvents with those values.
 */
package app.dispatch2

import app.util.CrashReporter
import com.google.android.gms.maps.GoogleMap
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import java.util.Formatter
import java.util.Locale

/**
 * Camera-idle listener of the safety map: first is the SafetyMapActivity, second its GoogleMap.
 */
class CameraIdleAdapter(val first: Any, val second: Any, val kind: Int) : GoogleMap.OnCameraIdleListener {

   override fun onCameraIdle() {
      val activity = this.first as SafetyMapActivity
      val googleMap = this.second as GoogleMap
      // The flag is cleared here, so only the first idle after it is set is skipped.
      if (activity.shouldMoveCamera) {
         activity.shouldMoveCamera = false
      } else {
         activity.userLatLng = googleMap.cameraPosition.target

         try {
            // Round the camera target to six decimal places
            val locale = Locale.US
            activity.cityLat = Formatter(locale).format("%.6f", activity.userLatLng!!.latitude).toString().toDouble()
            activity.cityLng = Formatter(locale).format("%.6f", activity.userLatLng!!.longitude).toString().toDouble()
            activity.loadSafeEvents(activity.reportType, activity.topCategory, activity.areaMode, activity.cityLat, activity.cityLng, false)
         } catch (e: Throwable) {
            e.toString()
            CrashReporter.recordException(activity.tag, e)
         }
      }
   }
}
