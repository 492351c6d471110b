package ad.report

import android.text.TextUtils
import com.jalvator.ads.admanager.log.AdLog
import common.utils.StringUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * 网络request
 */
object HttpUtils {
    @JvmField
    var client: OkHttpClient? = null
    @JvmField
    var jsonMediaType = MediaType.b("application/json; charset=utf-8") ?: null

    /**
     * Builds one shared client on first use; the second null check inside the lock stops two
     * threads that both saw null from each building a client.
     */
    fun getClient(): OkHttpClient {
        if (client == null) {
            synchronized(HttpUtils::class.java) {
                if (client == null) {
                    val builder = OkHttpClient.Builder()
                    builder.dispatcher(Dispatcher())
                    builder.b(10L)

                    val timeoutSeconds = 25
                    builder.c(timeoutSeconds.toLong())
                    builder.d(timeoutSeconds.toLong())
                    client = builder.build()
                }
            }
        }
        //返回
        return client!!
    }

    // 发送一次get请求
    fun sendGetIgnoringResponse(url: String?) {
        // A null or empty URL sends nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }

        val builder: Request.Builder = Request.Builder()
        builder.i(url)
        builder.e("GET", null)
        val call = getClient().newCall(builder.b())
        call.enqueue(object : Callback {
            // Failures are ignored; the caller gets no result either way.
            override fun onFailure(call: Call, e: IOException) {
            }

            // The body is closed to release the connection, and its content is never read.
            override fun onResponse(call: Call, response: Response) {
                if (response.body != null) {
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
        requestBuilder.i(url)
        // Rebuilds the media type if the field was set to null.
        if (jsonMediaType == null) {
            jsonMediaType = MediaType.b("application/json; charset=utf-8")
        }
        requestBuilder.f(
            content!!.toRequestBody(jsonMediaType)
        )
        requestBuilder.c("Content-Encoding", "gzip")
        val call = getClient().newCall(requestBuilder.b())
        // Content and callback must be non-null, or the !! throws before anything is sent.
        call.enqueue(callback!!)
    }
}
