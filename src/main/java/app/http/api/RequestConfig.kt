/*
 * Per-call settings handed to executeWithConfig: a mutable retry count that defaults to 0, and an
 * optional error filter.
 */
package app.http.api

class RequestConfig public constructor(var retries: Int = 0, val errorFilter: ErrorPredicate? = null) {
    val block: (suspend () -> Any?)? = null
    val enabled: Boolean = false
}
