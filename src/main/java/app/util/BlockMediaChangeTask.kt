/*
 * Runs BlockUserHelper.blockMedia on the IO dispatcher and suspends the caller until it finishes.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun blockMediaChangeTask(mediaType: Int) {
    withContext(Dispatchers.IO) {
        BlockUserHelper.blockMedia(mediaType)
    }
}
