package app.log

/**
 * Where the event buses write their own log lines.
 */
interface LogSink {
    fun log(message: String) {}

    fun warn(message: String)

    fun warn(message: String, throwable: Throwable)
}
