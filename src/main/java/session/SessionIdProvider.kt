package session

/**
 * Id of the current app session: fixed for the life of the process, new after each start.
 */
object SessionIdProvider {
    private val sessionId: Long = System.currentTimeMillis()

    fun getSessionId(): Long = sessionId
}
