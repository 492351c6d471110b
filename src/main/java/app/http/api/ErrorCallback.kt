package app.http.api

/**
 * 用于处理网络请求错误信息
 */
interface ErrorCallback<T> {
    /**
     * 拦截处理错误信息
     * @param err 错误信息实例
     */
    public fun handle(err: Throwable): T

    /**
     * 上报错误
     */
    public fun report(err: Exception)
}
