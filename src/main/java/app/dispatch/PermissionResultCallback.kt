package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.dialog.CalendarPermissionDialog
import app.location.LocationSettingsHelper
import read.ReadNewsFragment
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.zaldatix.android.brivobex.ui.settings.SettingActivity

/**
 * Shared callback that forwards to [target]; [kind] selects the branch
 * where one callback type serves several call sites.
 */
class PermissionResultCallback(val target: Any, val kind: Int)
    : OnSuccessListener<Any?>, ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener,
    OnFailureListener {

    /**
     * The result's content is ignored; the dialog is dismissed whether or not the permission was
     * granted.
     */
    override fun onActivityResult(o: Any?) {
        val self = target as CalendarPermissionDialog
        val result = o as ActivityResult?
        self.dismissAllowingStateLoss()
    }

    override fun onRefresh() {
        val self = target as ReadNewsFragment
        self.newsViewModel().refresh()
    }

    /**
     * Any failure goes to onCheckFailed; the exception type is not inspected.
     */
    override fun onFailure(e: Exception) {
        val self = target as SettingActivity
        self.onCheckFailed()
    }

    /**
     * The response is unused; reaching onSuccess already means the location settings are
     * satisfied.
     */
    override fun onSuccess(o: Any?) {
        val self = target as LocationSettingsHelper
        val result = o as LocationSettingsResponse?
        self.onSettingsSatisfied()
    }
}
