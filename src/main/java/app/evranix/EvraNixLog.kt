package app.evranix

import app.log.LogSink

/**
 * The buses' log sink; null (the default) writes nothing.
 */
object EvraNixLog {
    @JvmStatic
    var logger: LogSink? = null
}
