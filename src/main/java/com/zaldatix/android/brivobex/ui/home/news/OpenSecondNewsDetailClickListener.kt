/*
 * Click handler that opens ListenNewsDetailActivity for the item's dataId and dayTime, passing 2
 * as the last argument and ignoring the clicked view.
 */
package com.zaldatix.android.brivobex.ui.home.news

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.ListenNewsInfo

class OpenSecondNewsDetailClickListener(val activity: ListenNewsActivity, val newsInfo: ListenNewsInfo) : (View) -> Unit {
    override fun invoke(view: View) {
        ListenNewsDetailActivity.start(activity, newsInfo.dataId, newsInfo.dayTime, 2)
    }
}
