/*
 * Flow error handler that, on any error, posts true to the view model's isLoading and ignores the
 * collector and the exception.
 */
package app.splash

import kotlinx.coroutines.flow.FlowCollector

class UserInfoLoadedHandler(private val viewModel: SplashViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<*>,
        e: Throwable,
    ) {
        viewModel.isLoading.postValue(true)
    }
}
