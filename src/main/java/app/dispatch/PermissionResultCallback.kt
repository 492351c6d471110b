package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.dialog.CalendarPermissionDialog
import app.drm.DrmEventListener
import app.events.EventMulticaster
import app.listener.ListenerRegistry
import app.location.LocationSettingsHelper
import app.player.PlaybackMetadata
import app.player.PlayerApi
import read.ReadNewsFragment
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.zaldatix.android.brivobex.ui.settings.SettingActivity

/**
 * Shared callback that forwards to [target]; [kind] selects the branch
 * where one callback type serves several call sites.
 */
class PermissionResultCallback(val target: Any, val kind: Int)
    : ListenerRegistry.Event<Any?>, EventMulticaster.Action<Any?>, OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?>, ActivityResultCallback<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    OnFailureListener {

    /**
     * The result's content is ignored; the dialog's h() runs whether or not the permission was
     * granted.
     */
    override fun onActivityResult(o: Any?) {
        val self: androidx.fragment.app.m_2 = target as CalendarPermissionDialog
        val result = o as ActivityResult?
        self.h()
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

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Any?): Task<Any?> {
        val self = target as ConfigFetchHandler.FetchResponse
        val container = task as ConfigContainer?
        return ConfigFetchHandler.b(self, container) as Task<Any?>
    }

    /**
     * kind 0 delivers the PlaybackMetadata target to a player listener. Other kinds ignore the
     * target and only notify a DRM listener.
     */
    override fun invoke(o: Any?) {
        if (kind == 0) {
            val self = target as PlaybackMetadata
            val w = o as PlayerApi.Listener
            w.onPlaybackMetadataChanged(self)
        } else {
            val w = o as DrmEventListener
            w.onDrmKeysRestored()
        }
    }
}
