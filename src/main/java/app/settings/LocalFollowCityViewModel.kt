package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.tag.LocalFollowCityRepository
import app.util.NewsCoroutines
import kotlinx.coroutines.launch
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem

class LocalFollowCityViewModel : ViewModel() {

    /**
     * The first list holds cities from the network, the second the local history.
     */
    val followCities: MutableLiveData<Pair<List<FollowCityListItem>, List<FollowCityListItem>>> =
        MutableLiveData()
    /**
     * Set to true once loading has finished.
     */
    val completed = MutableLiveData<Boolean>()

    /** Loads the followed cities and the history from the server (cached lists on failure). */
    fun requestFollowCities() {
        viewModelScope.launch(NewsCoroutines.exceptionLogger) {
            RequestLocalFollowCityCoroutine(this@LocalFollowCityViewModel).run()
        }
    }

    /**
     * Saves the followed and unfollowed cities locally, then sends them; completed turns true
     * once the local lists are updated. Runs outside this model's scope, so leaving the screen
     * does not cancel it.
     */
    fun updateFollowCities(followList: List<FollowCityListItem>, unfollowList: List<FollowCityListItem>) {
        LocalFollowCityRepository.updateFollow(followList, unfollowList, NotifyLoadedCallback(this), null)
    }
}
