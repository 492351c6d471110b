/*
 * Handles location-related clicks. A CityListAdapter tap asks its listener for location, and a
 * NewGuideLocationActivity tap either starts locating or requests coarse location permission.
 */
package app.listener

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import app.city.CityListAdapter
import app.location.CityLocator
import app.util.NewsUiUtils
import androidx.core.content.ContextCompat
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity

/**
 * Type 1 expects CityListAdapter, anything else NewGuideLocationActivity.
 */
class PermissionClickListener(val owner:Any,val type:Int):View.OnClickListener {

    override fun onClick(v: View) {
        val n = type
        when(n){
            1->{
                val p = owner as CityListAdapter
                // Rapid repeat taps are dropped so the location request is not triggered twice.
                if (!NewsUiUtils.isRapidTap()) {
                    p.listener.onRequestLocation()
                }
            }
            else->{
                val p = owner as NewGuideLocationActivity
                val permission = Manifest.permission.ACCESS_COARSE_LOCATION
                val context = p.applicationContext
                val hasPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

                // With coarse permission already granted, the locator starts at once. Otherwise
                // the launcher asks for it, and nothing happens if the launcher is null.
                if (hasPermission) {
                    CityLocator.startLocate(p, null)
                } else {
                    p.permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            }

        }

    }
}
