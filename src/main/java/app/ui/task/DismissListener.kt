package app.ui.task

/**
 * What the listen-news floating menu shows and does: the close action, whether audio is loading,
 * the play action, the cover image URL (empty shows the app logo) and the cover's click action.
 */
class DismissListener(
    val onClose: () -> Unit,
    val isLoading: Boolean,
    val onPlayClick: () -> Unit,
    val imageUrl: String,
    val onImageClick: () -> Unit
)
