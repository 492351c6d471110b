/*
 * A no-argument callback that opens MainActivity's local dialog for the activity it holds.
 */
package com.zaldatix.android.brivobex.ui

class MainActivityRefreshAction (private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        MainActivity.showLocalDialog(activity)
    }

}
