/*
 * Options for collectFlow: whether errors are ignored, and an optional ErrorPredicate. The second
 * constructor wraps a plain lambda into that predicate.
 */
package app.http.api

class RequestOptions public constructor(
    public val ignoreErrors: Boolean,
    public val filter: ErrorPredicate?,
) {
    /** The filter given as a lambda. */
    constructor(ignoreErrors: Boolean, errorPredicate: (Throwable) -> Boolean) :
        this(ignoreErrors, ErrorPredicate { errorPredicate(it) })
}
