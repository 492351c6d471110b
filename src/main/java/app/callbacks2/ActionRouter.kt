/*
 * Adapts one wrapped target to many callback interfaces (Play Services tasks, Firebase,
 * swipe-to-refresh, activity results and media-library hooks), so a single class can be registered
 * wherever any of them is expected. Each override casts target to the type its own callback needs
 * and forwards to it. Where several uses share one method (onRefresh, a, invoke), kind picks the
 * branch. Only target and kind are held, so the creator must pair them correctly; a mismatched
 * pair fails with ClassCastException on the first callback, not at construction.
 */
package app.callbacks2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.exoplayer2.l.p_2
import com.facebook.internal.s_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity
import app.util.UpEventHelper as EventTracker
import events.ListenerList
import feed.FeedListFragment
import app.location.CityLocator as LocationHelper
import media.MediaInfo
import media.PlayerApi
import notices.NoticeListFragment
import reports.ErrorReport
import storage.ReportWriter
import transport.PayloadTransform

// Shared callback object: each method works on the wrapped target, chosen by kind where several uses share a method.
class ActionRouter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnSuccessListener<Any?>, ListenerList.Event, p_2.a_2, com.applovin.exoplayer2.c.i_2.a_2,
    s_2.a_2, Continuation<Any?, Any?>, PayloadTransform,
    SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.b_2, OnFailureListener {

    /**
     * Task continuation: FirebaseRemoteConfig.h receives both the wrapped task and the completed
     * one, and its return value becomes the result of the chained task.
     */
    override fun then(task: Task<Any?>): Any? {
        return FirebaseRemoteConfig.h(target as Task<*>, task)
    }

    /**
     * The target must be a no-argument function; it runs on any failure and never sees the
     * exception.
     */
    override fun onFailure(e: Exception) {
        e.localizedMessage
        (target as () -> Unit)()
    }

    override fun onRefresh() {
        // kind 7 reloads a notice list through the static reload; every other kind, unexpected
        // values included, treats the target as a feed list.
        when (kind) {
            7 -> {
                val u = target as NoticeListFragment
                NoticeListFragment.reload(u)
            }
            else -> {
                val u = target as FeedListFragment
                u.refresh()
            }
        }
    }

    /**
     * Only a true status does anything: the target string is parsed into an ErrorReport and
     * written under the report's own file name. Any exception from parsing or writing is
     * swallowed.
     */
    override fun e(status: Boolean) {
        val u = target as String
        if (status) {
            try {
                val report = ErrorReport(u)
                // A report lacking either error text or timestamp is not written.
                if (report.errorText == null || report.timestamp == null)
                    return

                ReportWriter.write(report.fileName, report.toString())
            } catch (e: Exception) {
            }
        }
    }

    override fun a(result: Any?) {
        // kind 8 refreshes news content; any other kind treats the target as the city search
        // screen.
        when (kind) {
            8 -> {
                val u = target as BaseNewsContentFragment
                u.refreshContent()
            }
            else -> {
                val u = target as CitySearchActivity
                val curLoc = ContextCompat.checkSelfPermission(
                    u,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                // The event is logged and the location updated only when coarse location is
                // already granted; fetchCity runs either way, with a null second argument.
                if (curLoc == PackageManager.PERMISSION_GRANTED) {
                    EventTracker.logParamEvent("Location_Permission_Opened", "location", "CityChoose")
                    LocationHelper.updateLocation(u)
                }
                LocationHelper.fetchCity(u, null)
            }
        }
    }

    override fun invoke(ein: Any?) {
        // kind 1 tells the PlayerApi listener passed in ein that the target's media info changed;
        // other kinds hand the target and ein to the AppLovin player helper P.
        when (kind) {
            1 -> {
                val u = target as MediaInfo
                val ein2 = ein as PlayerApi.Listener
                ein2.onMediaInfoChanged(u)
            }
            else -> {
                com.applovin.exoplayer2.a.a_2.P(
                    target as com.applovin.exoplayer2.a.b_2.a_2,
                    ein as com.applovin.exoplayer2.a.b_2
                )
            }
        }
    }

    /**
     * The target must be a one-argument function; the task result goes to it and its return value
     * is dropped.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?)(result)
    }

    override fun apply(result: Any?): Any? {
        // Maps the SessionEvent through the wrapped logger and returns what that produces.
        return EventGDTLogger.a(target as EventGDTLogger, result as SessionEvent)
    }

    /**
     * The buffer must really be a k_2, or the cast throws before the release reaches the target.
     */
    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        com.applovin.exoplayer2.i.c_2.a(
            target as com.applovin.exoplayer2.i.c_2,
            buffer as com.applovin.exoplayer2.i.k_2
        )
    }
}
