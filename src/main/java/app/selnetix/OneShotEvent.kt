package app.selnetix

/**
 * Used as a wrapper for data that represents an event which should be handled only once.
 */
class OneShotEvent<out T>(private val content: T) {

    /**
     * Not synchronized; the wrapper is meant for single-thread delivery.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // The first call returns the content; every later call returns null, even if the content
        // itself is null.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    override fun toString(): String {
        return "hasBeenHandled ${hasBeenHandled}"
    }
}
