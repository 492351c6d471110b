package app.http.api

/**
 * 客户端处理结果包装类
 */
class ApiResult<out T>(val data: T?, val exception: Exception?) {
    /** The exception under the name callers check. */
    val error: Exception?
        get() = exception

    /** Callers destructure a result as (data, error). */
    operator fun component1(): T? = data

    operator fun component2(): Exception? = exception
}
