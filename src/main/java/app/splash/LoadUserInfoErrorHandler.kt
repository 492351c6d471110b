/*
 * Reports a thrown error by printing its stack trace to standard error.
 */
package app.splash

import java.util.Objects

class LoadUserInfoErrorHandler {
    fun handle(error: Throwable) {
        Objects.toString(error)
        error.printStackTrace()
    }
}
