/*
 * Adds a common set of headers to each request it handles, fills empty POST bodies with an empty
 * JSON object, and rewrites successful responses whose body contains encryp_buffer. intercept
 * builds the request, has addCommonParams append the headers from ParamBuilder.buildParams,
 * proceeds, and then runs decryptResponse on the result. buildParams gathers device and locale
 * fields into a JSON string and adds a timestamp and a random nonce. It passes these with the
 * request path to NSZB.B and adds the stored token except on the session path. AuthInterceptor
 * also uses the single ParamBuilder in the companion to rebuild headers after a session change.
 */
package app.network

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import app.device.DeviceInfo
import json.GsonProvider
import app.language.LocaleManager
import app.location.RegionHelper
import java.util.TimeZone
import com.nszb.NSZB
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.header.DUIDException
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CryptRsp
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.net.errors.UserSession
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale

class CommonParamInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val originalRequest = chain.request()
            val newRequest = originalRequest.newBuilder()

            when(originalRequest.method) {
                "POST" -> {
                    val body = originalRequest.body
                    // A null body, or one with no known length and no content type, becomes {} as
                    // JSON. contentLength is -1 when the length is unknown, so that case also
                    // counts, while a zero-length body with a content type is kept.
                    if (body == null || (body.contentLength() <= 0L && body.contentType() == null )) {
                        newRequest.method(
                            originalRequest.method,
                            "{}".toRequestBody("application/json;charset=utf-8".toMediaType())
                        )
                    }
                }
                else -> {

                }
            }

            val request: Request = addCommonParams(newRequest.build())
            val response = chain.proceed(request)
            return response.decryptResponse()
        } catch (e: Exception) {
            e.message
            // Exceptions, including DUIDException for a missing device id, reach the caller
            // unchanged.
            throw e
        }
    }

    /**
     * Only 2xx responses are examined; on any exception or unmet condition the original response
     * is returned.
     */
    fun Response.decryptResponse(): Response {
        isSuccessful.toString()
        if (isSuccessful) {
            try {
                body?.let {
                    val source = it.source()
                    // request(Long.MAX_VALUE) buffers the whole body, and reading from a clone
                    // leaves that buffer intact, so the original response can still be returned
                    // and read.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    var charset = Charset.defaultCharset()
                    val contentType = it.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }

                    val result = buffer.clone().readString(charset!!)

                    // A plain substring match; the body must then also parse as
                    // BaseResponse<CryptRsp>.
                    if (!result.isNullOrEmpty() && result.contains("encryp_buffer")) {
                        val baseResponse: BaseResponse<CryptRsp> =
                            GsonProvider.getGson().fromJson(result, object: com.google.gson.reflect.TypeToken<BaseResponse<CryptRsp>>(){}.type)

                        val code = baseResponse.code
                        val msg = baseResponse.message
                        val cryptRsp = baseResponse.data
                        // Needs a current user, whose id goes to NSZB.C along with sign_key and
                        // encryp_buffer; with no user the response is left as is.
                        UserSession.getCurrentUser()?.let { user ->
                            cryptRsp?.let {
                                if (it.sign_key != null && it.encryp_buffer != null) {
                                    val responseData = NSZB.C(it.sign_key, it.encryp_buffer, user.id.toString())
                                    if (responseData.a == 0 && !TextUtils.isEmpty(responseData.b)) {
                                        // The new body keeps the outer code, message and
                                        // request_id, and inlines b as raw JSON in data, so a b of
                                        // {"list":[]} becomes the data object.
                                        val json = "{\"code\": ${code},\"message\": \"${msg}\",\"data\": ${responseData.b},\"request_id\": \"${baseResponse.requestId}\"}"

                                        try {
                                            responseData.b.let {
                                                val ids = JSONObject(it)
                                                ids.optJSONArray("list")?.let {
                                                    for (i in 0 until it.length()) {
                                                        it.getString(i)
                                                    }
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            e.printStackTrace()
                                        }

                                        // The rebuilt body reuses the original content type.
                                        val dataBody = json.toResponseBody(contentType)
                                        val builder = newBuilder()
                                        builder.body(dataBody)
                                        return builder.build()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.printStackTrace()
            }
        }
        return this
    }


    /**
     * 功能:添加公共参数
     */
    @Throws(DUIDException::class)
    fun addCommonParams(request: Request): Request {
        // Passes the full URL string, so the path handed to NSZB.B includes the query. addHeader
        // appends, leaving any existing header of the same name in place.
        val headParams = paramBuilder.buildParams(request.url.toString())
        val newRequestBuilder = request
            .newBuilder()
        headParams.forEach { key, value ->
            newRequestBuilder.addHeader(key, value?: "")
        }
        return newRequestBuilder.build()
    }


    companion object {
        /**
         * ParamBuilder has no fields, so one instance is shared across threads and both
         * interceptors.
         */
        val paramBuilder = ParamBuilder()
    }

    class ParamBuilder {

        /**
         * The returned map always holds base, timestamp and nonce. It adds sign and c_sign when
         * the a of NSZB.B's result is 0, and token when one is stored and the path is not the
         * session path.
         */
        @Throws(DUIDException::class)
        fun buildParams(originalUrl: String): Map<String, String> {
            var sUrl = originalUrl
            val base = JSONObject().apply {
                try {
                    // A null or empty device id throws DUIDException, which the JSONException
                    // catch does not handle, so it leaves buildParams.
                    DeviceInfo.getDeviceId(NewsApplication.instance)?.let {
                        if (it.isEmpty()) {
                            throw DUIDException()
                        }
                        put("device_id", it)
                    } ?: kotlin.run {
                        throw DUIDException()
                    }
                    put("os", 1)
                    put("device_model", Build.BRAND + " " + Build.MODEL)
                    val locale = getSystemLocale()
                    // English in the US, for example, gives en_US; app_lang instead takes the
                    // language from LocaleManager.
                    val sysLang = "${locale.language}_${locale.country}"
                    put("app_lang", LocaleManager.getCurrentLanguage().language)
                    put("sys_lang", sysLang)
                    put("app_version", "10106000")
                    put("sys_version", Build.VERSION.RELEASE)
                    put("channel", "")
                    put("version_name", "1.6.0")
                    put("country", RegionHelper.instance.getCountryIso2())
                    put("time_zone", TimeZone.getDefault().id)
                    put("package_name", "com.zaldatix.android.brivobex")
                    put("guid", DeviceInfo.getGuid(NewsApplication.instance))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    e.message
                }
            }.toString()
            // Ten characters, each 97 plus a random value below 26, truncated, so always a to z; a
            // random 0.5 gives 110, the letter n. The limit of 10 matches the count, so nothing is
            // cut.
            val nonce = (0..9).map { (Math.random() * 26 + 97).toInt().toChar() }.joinToString(
                separator = "",
                limit = 10
            ).toString()

            val stringHashMap = HashMap<String, String>()
            stringHashMap.put("base", base)
            val timeStamp = System.currentTimeMillis().toString()
            stringHashMap.put("timestamp", timeStamp)
            stringHashMap.put("nonce", nonce)
            // The system property brivobex.baseUrl, when set, replaces the app's own base URL.
            val baseUrl = System.getProperty("brivobex.baseUrl") ?: "https://api.sample-app.example/"
            // When the URL starts with a ten-character base ending in a slash, the index is 0 and
            // the substring starts at 9, the slash, so the result is /api/x?p=1 for that path. A
            // bare path finds no match (-1) and is used as is.
            sUrl.indexOf(baseUrl).apply {
                if (this >= 0) {
                    // drop the host, keeping the path's leading slash
                    sUrl = sUrl.substring(baseUrl.length - 1 + this, sUrl.length)
                }
            }
            val sign = NSZB.B(base, nonce, timeStamp, sUrl)
            if (sign.a == 0) {
                sign.b.let { stringHashMap.put("sign", it) }
                sign.c.let { stringHashMap.put("c_sign", it) }
            }
            // The session call gets no token header; elsewhere a missing, empty or unparseable
            // stored auth model simply leaves it out.
            if (!sUrl.contains("/api/enter/init")) {
                val authModel = try {
                    GsonProvider.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model") ?: "", AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                val token = authModel?.token?:""
                if (token.isNotEmpty()) {
                    stringHashMap.put("token", token)
                }
            }
            return stringHashMap
        }

        /**
         * Takes the first entry of the device locale list from system resources rather than from
         * the app's own configuration.
         */
        fun getSystemLocale(): Locale {
            return Resources.getSystem().configuration.locales.get(0)
        }
    }
}
