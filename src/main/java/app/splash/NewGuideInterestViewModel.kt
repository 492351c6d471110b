package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NewGuideInterestViewModel : ViewModel() {

    /**
     * Holds the confirmed language, or an empty string after a failed update.
     */
    val languageLiveData = MutableLiveData<String>()

}
