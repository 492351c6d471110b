package app.http.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder

/**
 * Runs block once on the shared client's service and wraps its result or exception.
 */
suspend fun <R> request(block: suspend NewsApiService.() -> R): ApiResult<R> =
    RetryStateHolder.instance.executeWithConfig(RequestConfig(), block)

/**
 * Whether the device has a network that reaches the internet.
 */
fun Context.isConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
