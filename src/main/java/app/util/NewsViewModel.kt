/*
 * Looks up the city for the device's IP on the IO dispatcher and keeps it in memory for later
 * calls.
 */
package app.util

import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.City
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NewsViewModel {
    private var cachedCity: City? = null

    /**
     * 通过接口获取ip所在城市，结果只请求一次并缓存
     */
    suspend fun getIpCity(): City? {
        withContext(Dispatchers.IO + AppScopes.exceptionLogger) {
            // A null city from the API leaves the cache empty, so the next call requests it again.
            if (cachedCity != null) return@withContext
            val result = ApiDelegate.retry { it.getLocationByIp() }
            cachedCity = result.data?.data?.city
        }
        return cachedCity
    }
}
