/*
 * Handles a failed Play Services task for an update check. The four untyped fields are cast to
 * their real types, and then, only while the helper's activity is alive, the state is marked
 * handled. The version response then decides whether the helper shows the version, with the ignore
 * list, or just finishes.
 */
package com.applovin.impl.mediation.debugger.ui.a

import xn.RewardState
import app.util.CheckUpdateAppHelper
import com.google.android.gms.tasks.OnFailureListener
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import java.util.Objects

class UpdateQueryFailureListener(

    @JvmField val helper: Any?,
    @JvmField val handledState: Any?,
    @JvmField val resp: Any?,
    @JvmField val ignores: Any?

) : OnFailureListener {

    override fun onFailure(e: Exception) {

        // All four casts run before the destroyed check, so a field of the wrong type throws even
        // when the activity is gone.
        val checkUpdateAppHelper = helper as CheckUpdateAppHelper
        val state = handledState as RewardState
        val versionResp = resp as VersionResp
        @Suppress("UNCHECKED_CAST")
        val ignoredList = ignores as List<String>
        if (!checkUpdateAppHelper.activity.isDestroyed) {
            state.handled = true
            Objects.toString(e)
            // The branch depends only on the response, never on the exception.
            if (versionResp.hasNewVersion()) {
                checkUpdateAppHelper.handleVersion(versionResp, ignoredList)
            } else {
                checkUpdateAppHelper.notifyFinished()
            }
        }

    }
}
