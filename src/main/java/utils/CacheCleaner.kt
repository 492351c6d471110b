package utils

import com.zaldatix.android.brivobex.NewsApplication
import java.io.File

/**
 * Housekeeping of the app's cache folder, run off the main thread after start-up.
 */
object CacheCleaner {
    /** Files in the cache folder older than this are dropped by clearExpired. */
    private const val EXPIRE_MILLIS = 7L * 24 * 60 * 60 * 1000
    /** Above this total size trimCache drops the oldest files. */
    private const val MAX_CACHE_BYTES = 200L * 1024 * 1024

    @JvmStatic
    fun clearExpired() {
        val cutoff = System.currentTimeMillis() - EXPIRE_MILLIS
        cacheFiles().filter { it.lastModified() < cutoff }.forEach { it.delete() }
    }

    @JvmStatic
    fun trimCache() {
        val files = cacheFiles().sortedBy { it.lastModified() }
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= MAX_CACHE_BYTES) break
            val size = file.length()
            if (file.delete()) total -= size
        }
    }

    private fun cacheFiles(): List<File> {
        val dir = NewsApplication.INSTANCE.cacheDir ?: return emptyList()
        return dir.walkTopDown().filter { it.isFile }.toList()
    }
}
