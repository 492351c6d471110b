package listen

import app.ui.task.listenNewsFloatingUpdateTask

/** The listen-news floating button over the app's screens; the work is listenNewsFloatingUpdateTask. */
object ListenNewsFloating {
    suspend fun update(
        isPlaying: Boolean,
        needInitLayout: Boolean,
        onStop: () -> Unit,
        onTogglePlay: () -> Unit,
        coverUrl: String,
        onOpenFullPlay: () -> Unit
    ) = listenNewsFloatingUpdateTask(isPlaying, needInitLayout, onStop, onTogglePlay, coverUrl, onOpenFullPlay)
}
