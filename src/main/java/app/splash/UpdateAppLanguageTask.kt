/*
 * Sends app_lang as a user info update through RetryStateHolder.executeWithConfig and reports the
 * outcome to the view model's languageLiveData.
 */
package app.splash

import app.net.errors.RetryStateHolder

class UpdateAppLanguageTask(
    private val viewModel: NewGuideInterestViewModel,
    private val language: String
) {
    suspend fun run() {
        val map = HashMap<String, String>()
        map["app_lang"] = language
        val result = RetryStateHolder.instance.executeWithConfig {
            updateUserInfo(map)
        }
        val rsp = result.data
        // Code 0 posts the language, an exception or null body posts an empty string, and a
        // nonzero code posts nothing.
        if (result.exception == null && rsp != null) {
            if (rsp.code == 0) {
                viewModel.languageLiveData.postValue(language)
            }
        } else {
            viewModel.languageLiveData.postValue("")
        }
    }
}
