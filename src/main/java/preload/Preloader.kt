package preload

/**
 * Started by the second background start-up group. Nothing in the app says what it preloaded,
 * so start does nothing.
 */
object Preloader {
    fun start() {
    }
}
