/*
 * Shared helpers for startup: connectivity queries, a first-interaction flag kept in MMKV, a
 * tablet check and a session field. Every connectivity query goes through activeCapabilities. Its
 * null result, for a null context, a missing ConnectivityManager or a thrown exception, becomes
 * false or NETWORK_NONE at the callers.
 */
package app.startup2

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.util.LoginUtil
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.NewsSession
import com.tencent.mmkv.MMKV

object NetworkUtils {

    /** Network types given by getNetworkType. */
    const val NETWORK_NONE = 0
    const val NETWORK_MOBILE = 1
    const val NETWORK_WIFI = 2
    const val NETWORK_OTHER = 3

    /**
     * Read from NewsSession.getInstance() once, when the object is first used, and replaceable
     * afterwards.
     */
    var adSession: NewsSession = NewsSession.getInstance()

    suspend fun await() {
        // await and checkNetwork both just call LoginUtil.cleanTaldaVan.
        LoginUtil.cleanTaldaVan()
    }

    /** Clears the local read state and blocked lists, as await() does. */
    suspend fun checkNetwork() = await()

    /**
     * An exception from MMKV is treated as not booted.
     */
    fun isFirstInteractBooted(): Boolean {
        return try {
            MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
        } catch (ex: Exception) {
            ex.toString()
            false
        }
    }

    private fun activeCapabilities(context: Context?): NetworkCapabilities? {
        // The as? cast yields null instead of throwing if the service is not a
        // ConnectivityManager.
        val cm = context?.applicationContext
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return try {
            cm.getNetworkCapabilities(cm.activeNetwork)
        } catch (e: Exception) {
            null
        }
    }

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean =
        activeCapabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    /**
     * Same check against NewsApplication.INSTANCE, for callers without a context.
     */
    fun isNetworkConnected(): Boolean = isNetworkAvailable(NewsApplication.INSTANCE)

    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    /** NETWORK_WIFI, NETWORK_MOBILE, NETWORK_OTHER, or NETWORK_NONE without a network. */
    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        val caps = activeCapabilities(context) ?: return NETWORK_NONE
        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports gives
        // NETWORK_WIFI (2), not NETWORK_MOBILE (1).
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
            else -> NETWORK_OTHER
        }
    }

    /** Large and bigger screens count as tablets. */
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}
