/*
 * A LogSink whose two warn overloads discard the message and any throwable.
 */
package app.lifecycle

import app.log.LogSink

class WarningLogger : LogSink {
    override fun warn(message: String) {
        // 不输出日志
    }

    override fun warn(message: String, throwable: Throwable) {
        // 不输出日志
    }
}
