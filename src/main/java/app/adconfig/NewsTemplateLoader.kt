/*
 * Reads the bundled news_template.html asset into a cached UTF-8 string, loading it while the
 * cache is null or empty.
 */
package app.adconfig

import android.text.TextUtils
import com.zaldatix.android.brivobex.NewsApplication
import java.io.IOException
import java.nio.charset.StandardCharsets

object NewsTemplateLoader {

    /**
     * Null or empty both count as not loaded, so an empty asset is reread on every call.
     */
    private var newsTemplate : String? = null

    @Suppress("unused")
    fun loadNewsTemplate( ) {
        try {
            if (TextUtils.isEmpty(newsTemplate)) {
                val stream = NewsApplication.getContext().assets.open("news_template.html")
                try {
                    val buffer = ByteArray(stream.available())
                    stream.read(buffer)
                    newsTemplate = String(buffer, StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Closes the asset stream even when reading or decoding fails.
                    stream.close()
                }
            }
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }
    }
}
