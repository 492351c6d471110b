package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun unblockUserTask(mediaId: Int) {
    // Runs on the IO dispatcher, off the caller's thread.
    withContext(Dispatchers.IO) {
        BlockUserHelper.unblockMedia(mediaId)
    }
}

/**
 * Unblocks the media when launched; completion is not used (the launching scope owns the job).
 */
class UnblockUserTask(
    private val mediaId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        unblockUserTask(mediaId)
    }
}
