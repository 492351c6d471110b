/*
 * Runs a third-party login in the view model's scope and reports the result through loginResult:
 * false from the first callback, true from the second.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldatix.android.brivobex.network.req.LoginReq
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    val loginResult = MutableLiveData<Boolean>()

    fun thirdLogin(type: Int, openId: String?, token: String?) {
        // A null openId or token returns without a request, so loginResult stays unchanged.
        openId ?: return
        token ?: return
        viewModelScope.launch {
            app.util.thirdLogin(
                LoginReq(
                    type = type,
                    accountId = openId,
                    accessToken = token
                ), {
                    loginResult.postValue(false)
                }, {
                    loginResult.postValue(true)
                })
        }
    }
}
