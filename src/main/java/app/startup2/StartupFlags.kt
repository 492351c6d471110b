package app.startup2

object StartupFlags {
    /**
     * Process-wide mutable flag that stays false until some code sets it.
     */
    var enabled: Boolean = false
}
