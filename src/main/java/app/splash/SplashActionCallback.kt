/*
 * Dispatches a splash event by index. With 0, arg must be a SplashViewModel: user loading starts
 * on an IO scope, syncTask runs, and a delay coroutine starts in the view model's scope. Any other
 * index treats arg as a URL for a deep link retry.
 */
package app.splash

import app.util.UpEventHelper as Analytics
import app.util.NewsCoroutines
import app.task.coroutines.syncTask
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActionCallback(
    private val arg: Any,
    private val index: Int,
) {
    fun onEvent(event: Any?) {
        when (index) {
            0 -> {
                // A wrong arg type throws ClassCastException here; the event parameter itself is
                // never read.
                val viewModel = arg as SplashViewModel
                // This scope has no lifecycle owner, so clearing the view model does not cancel
                // user loading. Exceptions go to NewsCoroutines.exceptionLogger.
                CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
                    SplashLoadUserCoroutine(viewModel)()
                }
                syncTask()
                viewModel.viewModelScope.launch {
                    SplashDelayCoroutine()()
                }
            }

            else -> {
                val url = arg as String
                Analytics.retryDeepLinkQuery(
                    1, url, "GG"
                )
            }
        }
    }

}
