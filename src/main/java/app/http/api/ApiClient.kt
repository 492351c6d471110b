package app.http.api

import app.http.adapter.ApiCallAdapterFactory
import app.net.errors.NewsApiService
import app.net.errors.RetryErrorPolicy
import app.net.errors.RetryStateHolder
import app.network.AuthInterceptor
import app.network.CommonParamInterceptor
import app.network.PutTimeoutInterceptor
import com.google.gson.Gson
import com.zaldatix.android.brivobex.NewsApplication
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 定义网络请求基类，提供各种形式的网络请求
 *
 * 创建 ApiCore，构建 OkHttpClient 交给 Retrofit，生成接口服务实例
 */
public abstract class ApiClient<T>() : ApiDelegate<T> {
    companion object {
        /**
         * The server's base URL. The system property brivobex.baseUrl, when set, replaces the
         * app's own (e.g. to point the app at a local stand-in server).
         */
        @JvmField
        val BASE_URL: String = System.getProperty("brivobex.baseUrl") ?: "https://api.contentfeed.example/"

        /** The shared client's requestFlow, on Dispatchers.IO. */
        fun <V> requestFlow(request: NewsApiService.() -> Flow<V>): Flow<V> = ApiDelegate.requestFlow(request)

        /** Collects with the shared client and the default options; each value goes to the callback given. */
        suspend fun <V> collectFlow(
            flow: Flow<ApiResponse<V>?>,
            onSuccess: (suspend (V) -> Unit)? = null,
            requestUpdate: (suspend (V) -> Unit)? = null
        ) = RetryStateHolder.instance.collectFlow(flow, RequestOptions(false, null), null, onSuccess ?: requestUpdate)

        suspend fun <T, V> collectFlow(client: ApiDelegate<T>, flow: Flow<ApiResponse<V>?>, onEmit: suspend (V) -> Unit) =
            client.collectFlow(flow, RequestOptions(false, null), null, onEmit)
    }

    public override suspend fun <V> collectFlow(
        flow: Flow<ApiResponse<V>?>,
        options: RequestOptions,
        onError: ((Throwable) -> Unit)?,
        onEmit: (suspend (V) -> Unit)?
    ) {
        api.collectFlow(flow, options, onError, onEmit)
    }

    /**
     * ApiCore is set up once per client instance, when the property is initialised. It is
     * configured before any delegating method can use it.
     */
    public val api: ApiCore<T> = ApiCore<T>().apply {
        // OkHttp runs application interceptors in the order they are added: the common parameters
        // and signature first, then the session check (which reads the token they set), then the
        // PUT timeout.
        val interceptors = arrayOf<Interceptor>(CommonParamInterceptor(), AuthInterceptor(), PutTimeoutInterceptor())
        application = NewsApplication.getInstance()
        policy = RetryErrorPolicy()
        dispatcher = Dispatchers.IO
        val builder = OkHttpClient.Builder()
        // Connect, read and write timeouts are each ten seconds.
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        val client = builder.build()
        // The Gson converter and ApiCallAdapterFactory are added to Retrofit before the
        // NewsApiService proxy is created.
        val apiService = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .build()
            .create(NewsApiService::class.java)
        // The service is a NewsApiService cast to T, so T must be a type that NewsApiService
        // satisfies.
        service = apiService as T
        // The same service instance is shared with RetryStateHolder. Every new ApiClient replaces
        // it.
        RetryStateHolder.apiService = apiService!!
    }

    public override fun <V> requestFlow(
        context: CoroutineContext,
        request: T.() -> Flow<V>
    ): Flow<V> {
        return api.requestFlow(context, request)
    }

    public override suspend fun <R> executeWithConfig(
        config: RequestConfig,
        block: suspend T.() -> R,
    ): ApiResult<R> {
        return api.executeWithConfig(config, block)
    }

    /** executeWithConfig with the default config, for a block that takes the service as its argument. */
    suspend fun <R> executeWithRetry(block: suspend (T) -> R): ApiResult<R> =
        executeWithConfig(RequestConfig()) { block(this) }

    /** collectFlow with the default options, under the parameter names some callers use. */
    suspend fun <V> collectFlow(requestFlow: Flow<ApiResponse<V>?>, onSuccess: suspend (V) -> Unit) =
        collectFlow(requestFlow, RequestOptions(false, null), null, onSuccess)
}
