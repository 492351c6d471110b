/*
 * Holds one shared OkHttpClient, built lazily with the HttpConfig interceptor and fixed timeouts,
 * and uses it to post signed JSON bodies asynchronously. postJson builds the body through
 * SignedRequestBuilder and sends it with a gzip Content-Encoding header. It hands the response to
 * the given callback, and failures before sending reach that same callback as an IOException.
 * isNetworkAvailable is a separate check of the active network.
 */
package net.rentarex

import android.content.Context
import android.net.ConnectivityManager
import analytics.HttpConfig
import analytics.RequestManager
import com.google.gson.JsonElement
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

object NetworkHelper {

    val JSON_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
    @JvmField
    var client: OkHttpClient? = null

    /**
     * Double-checked creation: the lock is taken only while client is null, and the second null
     * test inside it stops two threads that both saw null from each building a client.
     */
    fun getClient(): OkHttpClient? {
        if (client == null) {
            synchronized(NetworkHelper::class.java) {
                if (client == null) {
                    val builder = OkHttpClient.Builder()
                    builder.addInterceptor(HttpConfig)
                    // timeouts in seconds
                    builder.connectTimeout(20L, TimeUnit.SECONDS)
                    // Reads and writes may take up to 60 seconds, three times the 20-second
                    // connect limit.
                    builder.readTimeout(60L, TimeUnit.SECONDS)
                    builder.writeTimeout(60L, TimeUnit.SECONDS)
                    client = builder.build()
                }
            }
        }
        return client
    }

    fun isNetworkAvailable(context: Context): Boolean {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            // A null active network or any thrown error gives false.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isAvailable
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return false
    }

    fun postJson(
        context: Context, json: JsonElement, url: String,
        request: Int, callback: okhttp3.Callback
    ) {
        try {
            // The request code goes to SignedRequestBuilder, which turns the JSON into the body
            // that is sent.
            val requestBodyBuilder = SignedRequestBuilder(context, request)
            val body = requestBodyBuilder.buildRequestBody(json)
            val call = getClient()!!.newCall(
                Request.Builder()
                    .url(url)
                    .post(body.toRequestBody(JSON_TYPE))
                    .header("Content-Encoding", "gzip")
                    .build()
            )

            // enqueue returns at once; the response or the network failure arrives later on the
            // callback, on an OkHttp thread.
            call.enqueue(callback)
        } catch (e: Exception) {
            // Errors while building or queuing the request go to the same callback with a null
            // result; on this path the callback must be a RequestManager.ResponseCallback, or else
            // the cast throws.
            e.printStackTrace()
            (callback as RequestManager.ResponseCallback).onResult(null,
                IOException(e.message)
            )
        }
    }
}
