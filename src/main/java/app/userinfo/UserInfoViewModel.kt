/*
 * Sends profile changes to the server through RetryStateHolder on the IO dispatcher and reports
 * each outcome through LiveData. The LiveData is set with postValue because the work runs off the
 * main thread. nicknameResult carries a Triple of the success flag, a string resource id for the
 * message (0 on success) and the submitted nickname. appLanguageResult carries the accepted
 * language, or "" on failure.
 */
package app.userinfo

import app.util.NewsCoroutines.exceptionLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.errors.RetryStateHolder

class UserInfoViewModel : ViewModel() {

    val nicknameResult = MutableLiveData<Triple<Boolean, Int, String>>()

    val appLanguageResult = MutableLiveData<String>()

    val pendingResult = MutableLiveData<Triple<Boolean, Int, String>>()

    fun updateAppLanguage(language: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
            val params = HashMap<String, String>()
            params["app_lang"] = language
            val result = RetryStateHolder.instance.executeWithConfig {
                updateUserInfo(params)
            }
            val data = result.data
            // A thrown error or a missing body posts "", which observers can tell apart from a
            // real language; a reply with a nonzero code posts nothing at all.
            if (result.exception != null || data == null) {
                appLanguageResult.postValue("")
                return@launch
            }
            if (data.code == 0) {
                appLanguageResult.postValue(language)
            }
        }
    }

    fun updateNickName(nickName: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
            val param = HashMap<String, String>()
            param["nickname"] = nickName
            val result = RetryStateHolder.instance.executeWithConfig {
                updateUserInfo(param)
            }
            val data = result.data
            if (result.exception != null || data == null) {
                nicknameResult.postValue(
                    Triple(
                        false, R.string.App_Comment_Failed_Network,
                        nickName
                    )
                )
                return@launch
            }
            // -5014 is the only server code given its own message; any other nonzero code, or code
            // 0 with null data, falls to the generic network message below.
            if (data.code == -5014) {
                nicknameResult.postValue(
                    Triple(
                        false, R.string.App_Nickname_Wrong2,
                        nickName
                    )
                )
                return@launch
            }
            if (data.code == 0 && data.data != null) {
                nicknameResult.postValue(Triple(true, 0, nickName))
            } else {
                nicknameResult.postValue(
                    Triple(
                        false, R.string.App_Comment_Failed_Network,
                        nickName
                    )
                )
            }
        }
    }

    /** Saves the uploaded photo address as the user's photo; pendingResult tells the outcome. */
    fun updateUserPhoto(photoUrl: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
            // The work is delegated to UpdateUserPhotoAction, which is given this view model;
            // running in viewModelScope cancels it when the view model is cleared.
            UpdateUserPhotoAction(this@UserInfoViewModel, photoUrl).updateUserPhoto()
        }
    }
}
