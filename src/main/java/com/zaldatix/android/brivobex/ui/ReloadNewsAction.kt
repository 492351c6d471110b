/*
 * A function object that shows MainActivity's local dialog for the given activity.
 */
package com.zaldatix.android.brivobex.ui

class ReloadNewsAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        MainActivity.showLocalDialog(activity)
    }
}
