package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.NewsCoroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user's followed topic keywords on the my-topics screen.
 */
class MyTopicsViewModel : ViewModel() {

    /** The topic keywords; an empty list after a failed load. */
    val categoryNames = MutableLiveData<List<String>?>()

    /** Outcome of the last delete: true when the server accepted it. */
    val notificationEnabled = MutableLiveData<Boolean>()

    fun loadTopics() {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            LoadTopicsJob(this@MyTopicsViewModel).run()
        }
    }

    /**
     * Removes the given keywords from the user's topics. The request outlives the screen, since it
     * is sent when the screen stops.
     */
    fun deleteTopics(topicKeys: ArrayList<String>) {
        NewsCoroutines.appScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            SyncTopicsJob(topicKeys, this@MyTopicsViewModel).run()
        }
    }
}
