package com.zaldatix.android.brivobex.ui.splash

import androidx.fragment.app.m_2

class ShowFragmentFallbackLambda(
    private val activity: BaseSplashActivity
): (m_2) -> Unit {
    /**
     * Forwards the fragment it receives to onFragmentShown.
     */
    override fun invoke(fragment: m_2) {
        activity.onFragmentShown(fragment)
    }
}
