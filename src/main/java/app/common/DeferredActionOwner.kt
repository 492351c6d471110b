package app.common

/** Something that runs an action put off until later (DelayedActionRunnable's default kind). */
interface DeferredActionOwner {
    fun performDeferredAction()
}
