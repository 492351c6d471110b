package app.dispatch

import app.util.UpEventHelper as EventTracker
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.MainActivity.ReloadNewsAction
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import dialog.CityChoiceDialogFragment
import java.util.concurrent.CountDownLatch
import app.location.CityLocator as LocationHelper

class LocationCallbacks(@JvmField val host: Any) :
    c2.j_2.b_2,
    f2.e_2.a_2,
    com.applovin.exoplayer2.e.a_2.d_2,
    BreadcrumbSource,
    Continuation<Any?, Any?>,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onActivityResult(isGranted: Any?) {
        val activity = host as MainActivity
        // When granted, the event is logged and location is refreshed.
        if (ContextCompat.checkSelfPermission(
                activity,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0
        ) {
            EventTracker.logEvent("Location_Permission_Opened","location","local")
            LocationHelper.refreshLocation(activity)
        } else if (!(ContextCompat.checkSelfPermission(
                activity,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                "android.permission.ACCESS_COARSE_LOCATION"
            ))
        ) {
            CityChoiceDialogFragment().also { cityChoiceDialogFragment ->
                cityChoiceDialogFragment.onFinished = ReloadNewsAction(activity)
                cityChoiceDialogFragment.show(activity.supportFragmentManager)
            }
        }
    }


    override fun c(poolable: f2.e_2) {
        val decoder = host as u3.d_2
        val buffer = poolable as u3.d_2.c_2
        // clear the buffer and return it to the decoder's pool
        buffer.n = 0
        buffer.u = 0L
        buffer.v = null
        decoder.b.add(buffer)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = host as UserHomePageActivity
        // Positions beyond 1 fall back to the reaction tab title.
        tab.b(when (position) {
            0 -> activity.getString(R.string.App_Me_Reaction)
            1 -> activity.getString(R.string.App_Post_24)
            else -> activity.getString(R.string.App_Me_Reaction)
        })
    }

    override fun b(
        listener: Any?,
        events: z1.u_2
    ) {
        val h = host as g2.i0_2
        val event = listener as z1.q0_2.c_2
        val mPlayer = h.f
        event.z(z1.q0_2.b_2(events))
    }


    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c(host as AnalyticsDeferredProxy, handler)
    }

    override fun then(task: Task<Any?>): Any? {
        // The target is a CountDownLatch, which this continuation hands to Utils.a together with
        // the task.
        return Utils.a(host as CountDownLatch, task)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (host as com.applovin.exoplayer2.e.p_2).a(timeUs)
    }
}
