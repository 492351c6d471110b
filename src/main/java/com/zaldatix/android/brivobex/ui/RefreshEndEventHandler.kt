/*
 * Forwards a RefreshEndEvent to MainActivity's end-of-refresh handler for the current tab:
 * onNewsRefreshEnd for the news tab, onLocalRefreshEnd for the local tab, nothing otherwise.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.core.eventbus.RefreshEndEvent
import app.home.MainLocalFragment
import app.home.NewsFragment

class RefreshEndEventHandler(private val activity: MainActivity) : Function1<RefreshEndEvent, Unit> {
    override fun invoke(tag: RefreshEndEvent) {
        if (MainActivity.currentFragmentTagValue == NewsFragment::class.java.name) {
            activity.onNewsRefreshEnd()
        } else if (MainActivity.currentFragmentTagValue == MainLocalFragment::class.java.name) {
            activity.onLocalRefreshEnd()
        }
    }

}
