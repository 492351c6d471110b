/*
 * Adds two cache byte counts, so 300 and 200 give 500.
 */
package app.settings

class CacheSizeSumCoroutine {

    suspend operator fun invoke(fileCacheSize: Long, glideCacheSize: Long): Long {
        return fileCacheSize + glideCacheSize
    }

}
