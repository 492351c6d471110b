package app.http.api

/**
 * 统一后端返回结构的接口
 */
interface ApiResponse<T> {
    /**
     * 状态码
     */
    public fun code(): Int

    /**
     * 请求结果提示文字
     */
    public fun msg(): String?

    /**
     * 请求结果数据
     */
    public fun data(): T

    /**
     * 判断状态码是否正确（本质就是判断自定义结构中，判断请求是否成功的字段）
     * 如果已经成功，返回true，否则返回false
     *
     * @return Boolean
     */
    public fun isCodeOk(): Boolean
}
