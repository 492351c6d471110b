/*
 * Applies a subscription change to the schedule list: each schedule item whose id matches the
 * event gets its flag updated and its row redrawn.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.core.eventbus.ElectionSubscriptionEvent
import com.zaldatix.android.brivobex.model.NewsModel

fun applySubscriptionUpdate(fragment: ElectionScheduleFragment, event: ElectionSubscriptionEvent) {
    // Returns without changes when the fragment has no adapter yet; a null currentList also leaves
    // everything untouched.
    val currentAdapter = fragment.adapter ?: return
    currentAdapter.currentList?.mapIndexed { index, item ->
        if (item is NewsModel.ElectionScheduleItem
            && event.id == item.scheduleInfo.id
        ) {
            // The item is changed in place, so notifyItemChanged(index) makes only that row
            // rebind; if several items share the id, each one is updated.
            item.scheduleInfo.isSubscription = event.isSubscription
            fragment.adapter?.notifyItemChanged(index)
        }
    }
}
