/*
 * Holds a DeepLinkNewsPop and dismisses it when closePop is called from a coroutine.
 */
package app.popup

import popup.DeepLinkNewsPop

internal class ClosePopAction(val pop: DeepLinkNewsPop) {
    suspend fun closePop() {
        pop.dismiss()
    }
}
