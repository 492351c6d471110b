/*
 * Answers DataStore corruption with a replacement value that the supplied function builds from the
 * exception.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ProducingCorruptionHandler<T>(
    produceNewData: (ex: CorruptionException) -> T
): CorruptionHandler<T> {

    val producer: (ex: CorruptionException) -> T = produceNewData

    override suspend fun handleCorruption(ex: CorruptionException): T {
        return producer(ex)
    }

}
