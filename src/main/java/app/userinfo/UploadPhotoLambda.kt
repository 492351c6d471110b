/*
 * Saves the edits from a ModifyNickNameActivity when invoked from a coroutine. With no photo
 * picked, it only submits the typed nickname. Otherwise it uploads the photo file on the IO
 * dispatcher and hands the returned address to the view model. An empty address and any thrown
 * error are handled the same way: the activity shows its upload failure state and a toast appears.
 */
package app.userinfo

import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.modifynickname.ModifyNickNameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gcs.uploadFiles

class UploadPhotoLambda(private val activity: ModifyNickNameActivity) {

    suspend operator fun invoke() {
        val file = activity.photoFile
        if (file == null) {
            // No new photo picked: only the nickname is saved
            activity.userInfoViewModel.updateNickName(activity.binding.input.text.toString())
        } else {
            try {
                val result = withContext(Dispatchers.IO) {
                    val application = NewsApplication.getApplication()
                    val postResult = withContext(Dispatchers.IO) {
                        uploadFiles(listOf(file), application, activity)
                    }
                    // uploadFiles returns a map keyed by absolute path; getValue throws when this
                    // path is absent, and the catch below treats that as a failed upload.
                    postResult.getValue(file.absolutePath)
                }
                if (result.isEmpty()) {
                    activity.showUploadFailed()
                    NewsUiUtils.showToastResource(R.string.App_Upload5)
                } else {
                    activity.userInfoViewModel.updateUserPhoto(result)
                }
            } catch (t: Throwable) {
                t.toString()
                activity.showUploadFailed()
                NewsUiUtils.showToastResource(R.string.App_Upload5)
            }
        }
    }
}
