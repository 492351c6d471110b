/*
 * Splash screen subclass whose splash-ready and preload-complete hooks do nothing.
 */
package com.zaldatix.android.brivobex.ui.splash

class SplashTransitionActivity : BaseSplashActivity() {

    override fun onSplashReady() {
    }

    override fun onPreloadComplete() {
    }
}
