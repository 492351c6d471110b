/*
 * Forwards whatever dialog fragment it receives to the activity's onFragmentShown callback,
 * unchanged.
 */
package com.zaldatix.android.brivobex.ui.splash

import androidx.fragment.app.DialogFragment

class ShowFragmentFallbackLambda(
    private val activity: BaseSplashActivity
): (DialogFragment) -> Unit {
    override fun invoke(fragment: DialogFragment) {
        activity.onFragmentShown(fragment)
    }
}
