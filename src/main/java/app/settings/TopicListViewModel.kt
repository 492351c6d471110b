package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.city.FeedTag

/** Holds a list of topic tags. */
class TopicListViewModel : ViewModel() {

    /** Current topic tag list. */
    val topics: MutableLiveData<List<FeedTag.NormalTag>> = MutableLiveData()

    /** Loads the followed tags into topics. */
    suspend fun loadTopics() = LoadTopicsCoroutine(this).invoke()
}
