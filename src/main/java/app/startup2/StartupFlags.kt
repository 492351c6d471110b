package app.startup2

object StartupFlags {
    /**
     * Process-wide mutable flag that stays false until some code sets it.
     */
    var enabled: Boolean = false

    /** Whether Firebase Remote Config was set up in this process; the flag above under its use. */
    var remoteConfigInitialized: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }
}
