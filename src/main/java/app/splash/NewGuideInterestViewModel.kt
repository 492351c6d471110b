/*
 * Runs UpdateAppLanguageTask on the IO dispatcher within viewModelScope and exposes
 * languageLiveData, which the task posts its result to.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.NewsCoroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewGuideInterestViewModel : ViewModel() {

    val languageLiveData = MutableLiveData<String>()

    /**
     * Sends the app language to the server; the outcome arrives through languageLiveData.
     */
    fun updateLanguage(language: String) {
        // viewModelScope cancels this request if the view model is cleared before it completes.
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            UpdateAppLanguageTask(this@NewGuideInterestViewModel, language).run()
        }
    }
}
