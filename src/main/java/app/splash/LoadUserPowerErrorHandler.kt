/*
 * Receives a thrown error in handle, which returns without rethrowing it.
 */
package app.splash

class LoadUserPowerErrorHandler {
    fun handle(error: Throwable) {
        error.message
    }
}
