/*
 * Suspends the caller while BlockUserHelper.updateBlockUser(id) runs on the IO dispatcher.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun blockUserChange(id: Long) {
    withContext(Dispatchers.IO) {
        BlockUserHelper.updateBlockUser(id)
    }
}
