package com.applovin.impl.mediation.debugger.ui.a

import app.state.RewardState
import app.util.CheckUpdateAppHelper
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.applovin.impl.sdk.o_2
import com.google.android.gms.tasks.OnFailureListener
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import java.util.Objects

class i_2(

    @JvmField val n: Any?,
    @JvmField val u: Any?,
    @JvmField val v: Any?,
    @JvmField val w: Any?

) : d_2.a_2,
    OnFailureListener {

    /**
     * The four fields are read as debugger types here and as update-check types in onFailure. A
     * single instance only makes sense for one of the two roles.
     */
    override fun onClick(
        listItem: com.applovin.impl.mediation.debugger.ui.d.a_2?,
        cell: com.applovin.impl.mediation.debugger.ui.d.c_2?
    ) {
        a_2.b(
            n as a_2?,
            u as o_2?,
            v as com.applovin.impl.mediation.debugger.b.a.a_2?,
            w as com.applovin.impl.mediation.debugger.b.a.b_2?,
            listItem,
            cell
        )
    }

    override fun onFailure(e: Exception) {

        val checkUpdateAppHelper = n as CheckUpdateAppHelper
        val state = u as RewardState
        val versionResp = v as VersionResp
        val ignoredList = w as List<*>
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
