/*
 * Sends fire-and-forget HTTP requests through one OkHttp client that every call shares. getClient
 * builds that client lazily under a lock on the object's class, with a 10 second connect timeout
 * and 25 second read and write timeouts, and reuses it afterwards. sendGetIgnoringResponse queues
 * a GET and discards its result, while postGzipJson queues a JSON POST and passes the outcome to
 * the caller's callback.
 */
package ad.report

import android.text.TextUtils
import com.jalvator.ads.admanager.log.AdLog
import util.StringUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * 网络request
 */
object HttpUtils {
    @JvmField
    var client: OkHttpClient? = null
    @JvmField
    var jsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    fun getClient(): OkHttpClient {
        if (client == null) {
            synchronized(HttpUtils::class.java) {
                // Checked again inside the lock so two threads that both saw null still build only
                // one client.
                if (client == null) {
                    val builder = OkHttpClient.Builder()
                    builder.dispatcher(Dispatcher())
                    builder.connectTimeout(10L, TimeUnit.SECONDS)

                    val timeoutSeconds = 25
                    builder.readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
                    builder.writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
                    client = builder.build()
                }
            }
        }
        //返回
        return client!!
    }

    // 发送一次get请求
    fun sendGetIgnoringResponse(url: String?) {
        // A null or empty URL returns without sending anything.
        if (TextUtils.isEmpty(url)) {
            return
        }

        val builder: Request.Builder = Request.Builder()
        builder.url(url!!)
        builder.method("GET", null)
        val call = getClient().newCall(builder.build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.body != null) {
                    // Closing the body returns the connection to the client's pool; onFailure is
                    // empty, so errors are dropped.
                    response.body?.close()
                }
            }

        })
    }

    // 发送JSON请求体(带 Content-Encoding: gzip 头)
    fun postGzipJson(content: String?, url: String?, callback: Callback?) {
        if (StringUtils.isDebug()) AdLog.e(
            "c",
            "send body: $content"
        )
        val requestBuilder: Request.Builder = Request.Builder()
        // url and content are force-unwrapped, so a null in either throws here before any call is
        // queued.
        requestBuilder.url(url!!)
        // jsonMediaType is a public var that can be set to null elsewhere, so it is rebuilt before
        // use.
        if (jsonMediaType == null) {
            jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        }
        requestBuilder.post(
            content!!.toRequestBody(jsonMediaType)
        )
        requestBuilder.addHeader("Content-Encoding", "gzip")
        val call = getClient().newCall(requestBuilder.build())
        // The callback runs on an OkHttp dispatcher thread, not the main thread, and a null
        // callback throws here.
        call.enqueue(callback!!)
    }
}
