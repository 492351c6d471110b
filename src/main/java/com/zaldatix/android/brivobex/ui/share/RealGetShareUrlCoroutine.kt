/*
 * Asks the server, through the retrying request wrapper, for a share link to the news item on the
 * share screen, and returns an empty string when none comes back.
 */
package com.zaldatix.android.brivobex.ui.share

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.req.GetShareUrlReq

//realGetShareUrl
internal suspend fun realGetShareUrl(activity: ShareAppActivity, action: String): String {
    val newsId = activity.viewModel.shareUiLiveData.value?.news?.newsId ?: -1L
    val objType = activity.viewModel.shareUiLiveData.value?.news?.objType  ?: 0
    // The type is sent one higher, so objType 2 goes out as 3.
    val reqObjType = objType + 1
    val result = RetryStateHolder.instance.executeWithConfig {
        getShareUrl(GetShareUrlReq(reqObjType, newsId, action))
    }
    val rsp = result.data
    val body = rsp?.data
    result.exception?.apply { this.toString() }
    body?.shareUrl
    return body?.shareUrl ?: ""
}
