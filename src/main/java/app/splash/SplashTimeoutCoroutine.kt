/*
 * After a fixed 9-second delay, posts true to the view model's isLoading.
 */
package app.splash

import kotlinx.coroutines.delay

class SplashTimeoutCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        delay(9000L)
        viewModel.isLoading.postValue(true)
    }
}
