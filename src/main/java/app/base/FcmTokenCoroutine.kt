/*
 * Suspend lambda that calls FCMService.checkToken, ignoring the coroutine scope it receives.
 */
package app.base

import com.zaldatix.android.brivobex.service.FCMService
import kotlinx.coroutines.CoroutineScope

class FcmTokenCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FCMService.checkToken()
    }
}
