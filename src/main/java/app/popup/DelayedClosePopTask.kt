/*
 * Waits 400 ms in the caller's coroutine. It then launches a new main-thread coroutine that
 * dismisses the pop through ClosePopAction.
 */
package app.popup

import popup.DeepLinkNewsPop

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedClosePopTask(private val pop: DeepLinkNewsPop) {
    suspend fun run() {
        delay(400)
        MainScope().launch {
            ClosePopAction(pop).closePop()
        }
    }
}
