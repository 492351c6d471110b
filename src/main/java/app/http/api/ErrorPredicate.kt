package app.http.api

/**
 * 错误过滤器，仅需重写 test()
 */
fun interface ErrorPredicate {
    /**
     * 判断是否拦截该错误
     */
    public fun test(throwable: Throwable): Boolean
}
