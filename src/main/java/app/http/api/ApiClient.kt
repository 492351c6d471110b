package app.http.api

import app.http.adapter.ApiCallAdapterFactory
import app.net.errors.NewsApiService
import app.net.errors.RetryErrorPolicy
import app.net.errors.RetryStateHolder
import app.net.interceptors.InnerInterceptor
import app.net.interceptors.MiddleInterceptor
import app.net.interceptors.OuterInterceptor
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
    public override suspend fun <V> collectFlow(
        flow: Flow<ApiResponse<V>>,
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
        // OkHttp runs application interceptors in the order they are added: Outer, then Middle,
        // then Inner.
        val interceptors = arrayOf<Interceptor>(OuterInterceptor(), MiddleInterceptor(), InnerInterceptor())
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
            .baseUrl("https://api.contentfeed.example/")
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

    public override fun <V> flowRequest(
        context: CoroutineContext,
        request: T.() -> Flow<V>
    ): Flow<V> {
        return api.flowRequest(context, request)
    }

    public override suspend fun <R> executeWithConfig(
        config: RequestConfig,
        block: suspend T.() -> R,
    ): ApiResult<R> {
        return api.executeWithConfig(config, block)
    }
}
