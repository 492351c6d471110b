package select.impl

import select.impl.SelectState as c0_2

internal object SelectConstants {
    @JvmField
    val noOpOnCancellation = { _: Any?, _: Any?, _: Any? -> null }

    /**
     * States that SelectBuilderImpl compares against. trySelect handles each one differently.
     */
    @JvmField
    val regState = c0_2("STATE_REG")
    @JvmField
    val completedState = c0_2("STATE_COMPLETED")
    @JvmField
    val cancelledState = c0_2("STATE_CANCELLED")

    @JvmField
    val noResult = c0_2("NO_RESULT")
}
