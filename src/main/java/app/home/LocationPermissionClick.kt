/*
 * Click callback whose effect depends on the fragment's permissionLauncher at the moment of the
 * click.
 */
package app.home

import android.Manifest
import android.view.View

/**
 * 定位权限按钮点击，请求粗略定位权限。
 */
internal class LocationPermissionClick(val owner: CitySearchFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val launcher = owner.permissionLauncher
        // If the launcher is null, the click does nothing.
        if (launcher != null) {
            launcher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }
}
