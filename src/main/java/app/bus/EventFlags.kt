package app.bus

/**
 * Bits of the flags a suspend observer takes: which bus (primary or secondary) it collects from,
 * and the flag handed to that bus's selector.
 */
object EventFlags {
    private const val STICKY = 1
    private const val STICKY_FLOW = 2

    fun isSticky(flags: Int): Boolean = flags and STICKY != 0

    fun usesStickyFlow(flags: Int): Boolean = flags and STICKY_FLOW != 0
}
