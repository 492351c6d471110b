/*
 * Suspends until getCurrencyInfo completes, with no other work.
 */
package app.splash

import app.task.coroutines.getCurrencyInfo

class SplashDelayCoroutine {
    suspend operator fun invoke() {
        getCurrencyInfo()
    }
}
