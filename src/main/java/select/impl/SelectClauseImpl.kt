/*
 * Holds one select clause's object with its registration and result-processing functions.
 */
package select.impl

internal class SelectClauseImpl<Q>(
    @JvmField val clauseObject: Any,
    @JvmField val regFunc: (Any, SelectInstance<*>, Any?) -> Unit,
    @JvmField val processResFunc: (Any?, Any?, Any?) -> Any?
) : SelectClause<Q> {
    /**
     * Always null, since neither a constructor argument nor a setter assigns it.
     */
    @JvmField
    val onCancellation: ((SelectInstance<*>, Any?, Any?) -> (Throwable) -> Unit)? = null
}
