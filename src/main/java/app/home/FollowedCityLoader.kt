/*
 * Fetches the followed-city list from the network on the IO dispatcher and posts it to the view
 * model's followCitiesLiveData for observers.
 */
package app.home

import app.news.tag.LocalFollowCityRepository
import app.util.NewsCoroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowedCityLoader(val viewModel: NewsViewModel) {

    suspend fun getFollowedCityListFromNet() {
        withContext(Dispatchers.IO + NewsCoroutines) {
            val list = LocalFollowCityRepository.getFollowFromNet()
            viewModel.followCitiesLiveData.postValue(list)
        }
    }

}
