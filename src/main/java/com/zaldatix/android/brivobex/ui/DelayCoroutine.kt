/*
 * Suspends for ten seconds, then notifies AdManager through onResumeDelayed.
 */
package com.zaldatix.android.brivobex.ui

import kotlinx.coroutines.delay

import ads.AdManager

suspend fun delayCoroutine() {
    delay(10000)
    AdManager.onResumeDelayed()
}
