/*
 * Gives PUT requests a 180-second read timeout for the rest of the chain; all other methods
 * proceed with the chain's existing timeouts.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class PutTimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newChain = when(request.method) {
            "PUT" -> chain.withReadTimeout(180, TimeUnit.SECONDS)
            else -> chain
        }
        return newChain.proceed(request)
    }

}
