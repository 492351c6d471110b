package com.zaldatix.android.brivobex.ui.home.news

import com.zaldatix.android.brivobex.service.AudioService

/**
 * Resets the activity's playing flag to false when AudioService reports nothing playing but the
 * activity still thinks it is playing.
 */
class ListenNewsResumeAction(
    private val activity: ListenNewsActivity
) : () -> Unit {
    override fun invoke() {
        if (!AudioService.isPlaying()) {
            if (activity.isPlaying) {
                activity.setPlayingState(false)
            }
        }
    }
}
