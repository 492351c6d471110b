/*
 * Play/pause handler for the item shown with the loadingHeadline spinner. If the holder says this
 * item is the one loaded in the player, play state 3 pauses, and any other state shows the spinner
 * and calls AudioService.play(2). Otherwise it shows the spinner, runs DailyTopNewsLoader with the
 * item's dataId and 2 in the activity's lifecycleScope, and shows a loading toast. The
 * click-report names are shared with the other play handler.
 */
package com.zaldatix.android.brivobex.ui.home.news

import app.cards.DailyTopNewsLoader
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.ListenNewsInfo
import com.zaldatix.android.brivobex.service.AudioService
import kotlinx.coroutines.launch
import app.util.UpEventHelper
import app.util.showToast

class PlayHeadlineClickListener(
    private val listener: ListenNewsActivity.ListenItemHolder,
    private val newsInfo: ListenNewsInfo,
    private val activity: ListenNewsActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (listener.isPlayingItem(newsInfo)) {
            // state 3: the item is currently playing
            if (AudioService.getPlayState() == 3) {
                UpEventHelper.reportSimpleEvent("ListenTopNews_Pause_Click")
                AudioService.pause()
            } else {
                UpEventHelper.reportSimpleEvent("ListenTopNews_Play_Click")
                listener.vb.loadingHeadline.visibility = View.VISIBLE
                AudioService.play(2)
            }
        } else {
            UpEventHelper.reportSimpleEvent("ListenTopNews_Play_Click")
            listener.vb.loadingHeadline.visibility = View.VISIBLE
            val dataId = newsInfo.dataId
            // The loader is cancelled if the activity is destroyed. launch returns without waiting
            // for it, so the toast is not held back until loading completes.
            activity.lifecycleScope.launch {
                DailyTopNewsLoader(dataId, 2, activity)(this)
            }
            showToast(activity.getString(R.string.App_ListenLoading))
        }
    }
}
