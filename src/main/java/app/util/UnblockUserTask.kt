package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun unblockUserTask(mediaId: Int) {
    // Runs on the IO dispatcher, off the caller's thread.
    withContext(Dispatchers.IO) {
        BlockUserHelper.unblockMedia(mediaId)
    }
}
