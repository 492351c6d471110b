/*
 * Adds the two byte counts and formats the total with Android's Formatter, which returns a short
 * size text with a unit.
 */
package app.settings

import android.text.format.Formatter
import com.zaldatix.android.brivobex.NewsApplication

class CacheSizeFormatCoroutine {

    suspend operator fun invoke(fileCacheSize: Long, glideCacheSize: Long): String? {
        return Formatter.formatFileSize(
            NewsApplication.application(), fileCacheSize + glideCacheSize,
        )
    }

}
