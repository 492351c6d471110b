/*
 * Sends the photo URL through RetryStateHolder's configured execution and reports the outcome to
 * the view model's pendingResult as a Triple of success flag, message string resource and the URL.
 */
package app.userinfo

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.R

class UpdateUserPhotoAction(
    private val userInfoViewModel: UserInfoViewModel,
    private val photoUrl: String,
) {

    suspend fun updateUserPhoto() {
        val params = HashMap<String, String>()
        // An empty URL sends an empty parameter map rather than a blank photo entry.
        if (photoUrl.isNotEmpty()) {
            params["photo"] = photoUrl
        }

        val result = RetryStateHolder.instance.executeWithConfig { updateUserPhoto(params) }

        val baseModel = result.data
        // A missing body or a nonzero code counts as failure even without an exception.
        if (result.exception != null || baseModel == null || baseModel.code != 0) {
            userInfoViewModel.pendingResult.postValue(
                Triple(
                    false,
                    R.string.App_Comment_Failed_Network,
                    photoUrl
                )
            )
        } else {
            // Success puts 0 where failure puts a string resource id.
            userInfoViewModel.pendingResult.postValue(Triple(true, 0, photoUrl))
        }
    }
}
