/*
 * Returns cache size plus file size as a raw, unformatted byte count.
 */
package app.home

internal class CacheSizeSumContinuation {

    suspend operator fun invoke(cacheSize: Long, fileSize: Long) = cacheSize + fileSize
}
