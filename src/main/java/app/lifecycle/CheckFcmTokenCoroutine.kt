/*
 * Wraps FCMService.checkToken as a suspend function of a CoroutineScope, so it can be passed where
 * such a lambda is expected.
 */
package app.lifecycle

import com.zaldatix.android.brivobex.service.FCMService
import kotlinx.coroutines.CoroutineScope

class CheckFcmTokenCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        FCMService.checkToken()
    }
}
