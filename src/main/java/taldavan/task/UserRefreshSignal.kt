package taldavan.task

/**
 * The pending request for the Me page to refresh its user data. The Me page resets it when it
 * sets up its views, since it then loads everything afresh.
 */
object UserRefreshSignal {
    val state = State()

    class State {
        @Volatile
        var value: Any? = null
            private set

        fun reset(newValue: Any?) {
            value = newValue
        }
    }
}
