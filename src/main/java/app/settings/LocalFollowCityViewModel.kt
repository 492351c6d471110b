package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

}
