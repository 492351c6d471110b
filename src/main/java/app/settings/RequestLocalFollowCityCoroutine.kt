/*
 * On the IO dispatcher, fetches the followed cities from the network and reads the local history
 * list. It then posts both to followCities as one pair, with the network list first.
 */
package app.settings

import app.news.tag.LocalFollowCityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLocalFollowCityCoroutine(private val viewModel: LocalFollowCityViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            val followCitiesFromNet = LocalFollowCityRepository.getFollowFromNet()
            val localHistory = LocalFollowCityRepository.getHistoryList()
            viewModel.followCities.postValue(Pair(followCitiesFromNet, localHistory))
        }
    }

}
