/*
 * Pairs a clause object with its registration function, with no result-processing function.
 */
package select.impl

internal class SelectRegistration(
    @JvmField val clauseObject: Any,
    @JvmField val regFunc: (Any, SelectInstance<*>, Any?) -> Unit
) : SelectOption {
    /**
     * Always null; noOpOnCancellation holds the shared null-returning lambda.
     */
    @JvmField
    val onCancellation: ((SelectInstance<*>, Any?, Any?) -> (Throwable) -> Unit)? = null
    @JvmField
    val noOpOnCancellation = SelectConstants.noOpOnCancellation
}
