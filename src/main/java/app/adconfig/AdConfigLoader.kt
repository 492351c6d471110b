/*
 * Loads the bundled appConfig.json asset once into a cached AdConfig, with Gson parsing it on the
 * IO dispatcher.
 */
package app.adconfig

import com.google.gson.Gson
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.AdConfig
import java.io.IOException
import java.io.InputStreamReader
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdConfigLoader {
    /**
     * Stays null until a parse yields a value, so a later call retries the load after any failure.
     */
    private var adConfig: AdConfig? = null


    suspend fun loadLocalAdConfig() {
        try {
            if (adConfig == null) {
                val assets = NewsApplication.getContext().assets
                // Opened on the caller's dispatcher; a missing asset throws IOException, which the
                // outer handler catches.
                val inputStream = assets.open("appConfig.json")
                withContext(Dispatchers.IO) {
                    try {
                        adConfig = Gson().fromJson(InputStreamReader(inputStream), AdConfig::class.java)
                        Objects.toString(adConfig)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Closes the stream whether or not parsing succeeded.
                        inputStream.close()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
