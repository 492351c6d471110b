package app.http.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Lets service methods return Flow<T>: the call runs when the flow is collected and its body is
 * emitted once; an HTTP error status is thrown as HttpException. Other return types are left to
 * Retrofit's own adapters.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java || returnType !is ParameterizedType) return null
        return FlowCallAdapter<Any?>(getParameterUpperBound(0, returnType))
    }

    private class FlowCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Flow<R?>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): Flow<R?> = flow {
            val response = call.clone().execute()
            if (!response.isSuccessful) throw HttpException(response)
            emit(response.body())
        }
    }
}
