/*
 * Adds the cache and file byte counts and formats the total as a human-readable size string.
 */
package app.home

import android.text.format.Formatter
import com.zaldatix.android.brivobex.NewsApplication

internal class CacheSizeFormatter {

    suspend operator fun invoke(cacheSize: Long, fileSize: Long) =
        Formatter.formatFileSize(NewsApplication.appContext, cacheSize + fileSize)
}
