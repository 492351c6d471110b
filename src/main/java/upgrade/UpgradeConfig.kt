package upgrade

/**
 * Settings of the in-app upgrade: the broadcast action it uses, the callback told about its
 * progress, and whether an installed upgrade asks for the process to restart.
 */
object UpgradeConfig {

    @Volatile
    var action: String = ""

    @Volatile
    var callback: Any? = null

    /** Set once an upgrade was applied that only takes effect in a new process. */
    @Volatile
    var restartRequested: Boolean = false

    fun needRestart(): Boolean = restartRequested
}
