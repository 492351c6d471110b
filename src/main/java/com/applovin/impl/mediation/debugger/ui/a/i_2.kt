package com.applovin.impl.mediation.debugger.ui.a

import xn.RewardState
import app.util.CheckUpdateAppHelper
import com.google.android.gms.tasks.OnFailureListener
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import java.util.Objects

class i_2(

    @JvmField val n: Any?,
    @JvmField val u: Any?,
    @JvmField val v: Any?,
    @JvmField val w: Any?

) : OnFailureListener {

    override fun onFailure(e: Exception) {

        val checkUpdateAppHelper = n as CheckUpdateAppHelper
        val state = u as RewardState
        val versionResp = v as VersionResp
        @Suppress("UNCHECKED_CAST")
        val ignoredList = w as List<String>
        // Once the activity is destroyed, nothing runs: handled stays as it was and no follow-up
        // is shown.
        if (!checkUpdateAppHelper.activity.isDestroyed) {
            // Set before branching, so both the new-version path and the finished path count as
            // handled.
            state.handled = true
            Objects.toString(e)
            if (versionResp.hasNewVersion()) {
                checkUpdateAppHelper.handleVersion(versionResp, ignoredList)
            } else {
                checkUpdateAppHelper.notifyFinished()
            }
        }

    }
}
