/*
 * On a RefreshResetEvent, calls MainActivity.resetRefresh(true, 1) when the news or local tab is
 * current. Other fragments ignore the event, and its contents are not read.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.core.eventbus.RefreshResetEvent
import app.home.MainLocalFragment
import app.home.NewsFragment

class RefreshResetEventHandler(private val activity: MainActivity) : Function1<RefreshResetEvent, Unit> {
    override fun invoke(tag: RefreshResetEvent) {
        if (MainActivity.currentFragmentTagValue == NewsFragment::class.java.name
            || MainActivity.currentFragmentTagValue == MainLocalFragment::class.java.name
        ) {
            activity.resetRefresh(true, 1)
        }
    }

}
