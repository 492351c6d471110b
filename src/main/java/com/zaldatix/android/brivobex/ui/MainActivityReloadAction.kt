/*
 * A no-argument callback with the same body as the refresh action, opening MainActivity's local
 * dialog.
 */
package com.zaldatix.android.brivobex.ui

class MainActivityReloadAction (private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        MainActivity.showLocalDialog(activity)
    }

}
