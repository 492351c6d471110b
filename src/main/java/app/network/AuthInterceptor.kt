/*
 * Keeps requests authenticated by getting a session when a request has no token, or refreshing it
 * when a response body reports code -8 or -5, then resending the request with rebuilt headers.
 * intercept sends tokenless requests through fetchAuthResponse, which picks the session type from
 * the third-party login stored in MMKV. handleApiError peeks at response bodies to spot those
 * codes, and reports unparseable bodies to Crashlytics. Both paths share one ReentrantLock. The
 * thread that wins tryLock does the refresh and stores the result through UserSession, while other
 * threads wait on the lock and then resend with fresh headers from rebuildWithParams.
 */
package app.network

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.header.ApiClientException
import com.zaldatix.android.brivobex.network.header.ApiSever502Exception
import com.zaldatix.android.brivobex.network.header.ApiSeverException
import com.zaldatix.android.brivobex.network.header.DUIDException
import com.zaldatix.android.brivobex.network.req.InitType
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import json.GsonProvider
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.min

class AuthInterceptor : Interceptor {
    /**
     * Shared by all calls through this instance and held only while one thread fetches a new
     * session, so concurrent requests wait instead of each starting their own refresh.
     */
    val lock = ReentrantLock()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestUrl = originalRequest.url.toUrl().path
        // Requests to the session path skip token handling, so they never take or wait on the lock
        // here.
        if (requestUrl.contains("/api/enter/init")) {
            return handleApiError(chain, originalRequest)
        }
        val originalToken = originalRequest.header("token")
        return if (TextUtils.isEmpty(originalToken)) {
            // tryLock returns false at once when another thread holds the lock, which sends this
            // thread to the wait branch below.
            if (lock.tryLock()) {
                try {
                    val response = fetchAuthResponse()
                    if (response != null) {
                        // If the session call itself answers -8 or -5, the original request goes
                        // out unchanged and no further attempt is made.
                        if (response.code == -8 || response.code == -5) {
                            return chain.proceed(originalRequest)
                        }
                        response.data?.let {
                            it.toString()
                            UserSession.setAuthModel(it)
                            it.token.toString()
                            // The rebuild runs after the auth model is stored, so the token that
                            // buildParams reads from MMKV is the new one.
                            val newRequest = rebuildWithParams(chain)
                            return chain.proceed(newRequest)
                        }
                        return chain.proceed(originalRequest)
                    }
                } catch (e: Exception) {
                    // Any failure of the session call still lets the original request through.
                    return chain.proceed(originalRequest)
                } finally {
                    lock.unlock()
                }
                // Reached only when fetchAuthResponse returned a null body; the lock is already
                // released, and this value becomes the result of intercept.
                handleApiError(chain, originalRequest)
            } else {
                // another thread is refreshing the session; wait for it, then retry with fresh params
                lock.lock()
                // lock() returns only after the refreshing thread's finally releases the lock, and
                // unlocking at once lets the next waiter pass.
                lock.unlock()
                val newRequest = rebuildWithParams(chain)
                chain.proceed(newRequest)
            }
        } else {
            handleApiError(chain, originalRequest)
        }
    }

    /**
     * A missing key, read failure or parse failure leaves the model null, so the default init type
     * is used; type 2 selects createFacebook and type 3 selects createGoogle. The call runs
     * synchronously on the caller's thread through execute(), and returns null when the body is
     * absent.
     */
    fun fetchAuthResponse(): BaseResponse<AuthModel>? {
        val thirdAuthModel = try {
            MMKV.defaultMMKV().decodeString("third_auth_key")?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }.run {
            try {
                GsonProvider.getGson().fromJson(this, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
        val type = when(thirdAuthModel?.type) {
            2 -> InitType.createFacebook()
            3 -> InitType.createGoogle()
            else -> InitType.createDef()
        }
        return RetryStateHolder.apiService.initSession(type).execute().body()
    }

    /**
     * Copies the current request and sets each header from buildParams, keyed by the URL path
     * without host or query. header() replaces an existing value of the same name, so a token in
     * the map overwrites the old one. Method and body are kept.
     */
    @Throws(DUIDException::class)
    fun rebuildWithParams(chain: Interceptor.Chain): Request {
        val request = chain.request()
        request.url.toUrl().path
        val newRequestBuilder = request.newBuilder()
        CommonParamInterceptor.paramBuilder.buildParams(request.url.toUrl().path).forEach {
            newRequestBuilder.header(it.key, it.value)
        }
        newRequestBuilder.method(request.method, request.body)
        val newRequest = newRequestBuilder.build()
        return newRequest
    }

    @Throws(IOException::class)
    fun handleApiError(chain: Interceptor.Chain, originalRequest: Request): Response {
        val response = chain.proceed(originalRequest)
        // peek() reads through a separate source, so the caller can still read the full body from
        // the returned response.
        response.body!!.source().peek().let {
            val buffer = Buffer()
            it.request(Long.MAX_VALUE)
            // min with Long.MAX_VALUE leaves the buffered size, so for a 1,200-byte body the loop
            // moves 1,200 bytes. An early end throws EOFException out of this method.
            var bytesToRead = min(Long.MAX_VALUE, it.buffer.size)
            while (bytesToRead > 0) {
                val read = it.read(buffer, bytesToRead)
                if (read == -1L) throw EOFException()
                bytesToRead -= read
            }
            val result =
                buffer.asResponseBody(response.body!!.contentType(), buffer.size).string()
            if (!TextUtils.isEmpty(result)) {
                try {

                    originalRequest.url.toUrl().path
                    val baseResponse = GsonProvider.getGson().fromJson(
                        result,
                        BaseResponse::class.java
                    )
                    // A body that is not JSON, or does not fit BaseResponse, throws here and is
                    // reported in the catch below.
                    when (baseResponse.code) {
                        -8, -5 -> if (originalRequest.url.toUrl().path.contains("/api/enter/init")) {
                            // The session call's own -8 or -5 is returned as is, so it never
                            // triggers another refresh.
                            return response
                        } else if (lock.tryLock()) {
                            try {
                                val authResponse = fetchAuthResponse()
                                if (authResponse != null) {
                                    if (authResponse.code == -8 || authResponse.code == -5) {
                                        // A refresh that also answers -8 or -5 leaves the failing
                                        // response for the caller.
                                        return response
                                    }
                                    authResponse.data?.let {
                                        it.toString()
                                        UserSession.setAuthModel(it)
                                        it.token.toString()
                                        val newRequest = rebuildWithParams(chain)
                                        return chain.proceed(newRequest)
                                    }
                                }
                            } catch (e: Exception) {
                                // On failure, or when the refresh has no data, control falls
                                // through to return the original response.
                                e.printStackTrace()
                            } finally {
                                lock.unlock()
                            }
                        } else {
                            // Another thread is refreshing; waiting on the lock and then
                            // rebuilding picks up whatever session it stored.
                            lock.lock()
                            lock.unlock()
                            val newRequest = rebuildWithParams(chain)
                            return chain.proceed(newRequest)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        // Reporting has its own try, so a Crashlytics failure never replaces the
                        // response.
                        FirebaseCrashlytics.getInstance()
                            .setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                        val model = originalRequest.url.toUrl().path
                        FirebaseCrashlytics.getInstance()
                            .log("requestApi: $model, response json: $result")
                        // 502 must come before the 5xx range because both match. For example, 503
                        // records ApiSeverException, 404 records ApiClientException, and a 200
                        // with malformed JSON records the parse exception itself.
                        when (response.code) {
                            502 -> {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(ApiSever502Exception(e.message))
                            }
                            in 500..599 -> {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(ApiSeverException(e.message))
                            }
                            in 400..499 -> {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(ApiClientException(e.message))
                            }
                            else -> {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return response
    }
}
