package app.lifecycle

import com.zaldatix.android.brivobex.service.FCMService
import kotlinx.coroutines.CoroutineScope

class CheckFcmTokenCoroutine {

    /**
     * The scope argument is not used; this only calls FCMService.checkToken.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        FCMService.checkToken()
    }
}
