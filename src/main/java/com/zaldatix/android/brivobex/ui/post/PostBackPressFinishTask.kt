/*
 * Runs the activity's finish preparation, then finishes the page, in that order.
 */
package com.zaldatix.android.brivobex.ui.post

class PostBackPressFinishTask(
    private val activity: PostActivity
) {
    suspend fun run() {
        activity.prepareFinish()
        activity.finishPage()
    }
}
