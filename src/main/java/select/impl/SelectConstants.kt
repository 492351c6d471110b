/*
 * Shared state sentinels that SelectBuilderImpl.trySelect compares its state against.
 */
package select.impl

internal object SelectConstants {
    /**
     * Returns null for any three arguments.
     */
    @JvmField
    val noOpOnCancellation = { _: Any?, _: Any?, _: Any? -> null }

    /**
     * trySelect replaces this state with a one-item list.
     */
    @JvmField
    val regState = SelectState("STATE_REG")
    @JvmField
    val completedState = SelectState("STATE_COMPLETED")
    @JvmField
    val cancelledState = SelectState("STATE_CANCELLED")

    @JvmField
    val noResult = SelectState("NO_RESULT")
}
