/*
 * Rethrows the corruption exception unchanged, so the DataStore read fails instead of substituting
 * data.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ThrowingCorruptionHandler<T>:CorruptionHandler<T> {

    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }

}
