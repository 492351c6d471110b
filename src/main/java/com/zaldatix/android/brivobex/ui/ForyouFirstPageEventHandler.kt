/*
 * Handles a ForyouFirstPageNewsEvent for the given MainActivity; invoking it reads the activity's
 * binding and takes no other action.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.core.eventbus.ForyouFirstPageNewsEvent
import app.binding.MainBinding as ActivityMainBinding

class ForyouFirstPageEventHandler(private val activity: MainActivity) : Function1<ForyouFirstPageNewsEvent, Unit> {
    override fun invoke(it: ForyouFirstPageNewsEvent) {
        val pageMainBinding = activity.binding
    }

}
