package com.zaldatix.android.brivobex.ui.home.news

/**
 * Sets the playing flag back to false when the player is not playing, so the two stay in sync.
 */
class ListenNewsResumeAction(
    private val activity: ListenNewsActivity
) : () -> Unit {
    override fun invoke() {
        if (!activity.binding.playerView.isPlaying) {
            if (activity.isPlaying) {
                activity.setPlayingState(false)
            }
        }
    }
}
