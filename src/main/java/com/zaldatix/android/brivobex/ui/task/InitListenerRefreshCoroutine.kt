/*
 * Reloads the sign-in configuration through the activity's loadSignInConfig.
 */
package com.zaldatix.android.brivobex.ui.task

class InitListenerRefreshCoroutine(private val activity: TaskActivity) {
    suspend operator fun invoke() {
        activity.loadSignInConfig()
    }
}
