package ui.video

import app.selnetix.NewsFeedViewModel

/** The feed's paging token, set under the name the favourites video screen uses. */
fun NewsFeedViewModel.setToken(value: String) {
    token = value
}

/** The same token setter under the name the media video screen uses. */
fun NewsFeedViewModel.saveToken(value: String) {
    token = value
}

/** The feed's list under the name the media video screen observes. */
val NewsFeedViewModel.newsFeed: androidx.lifecycle.MutableLiveData<List<com.zaldatix.android.brivobex.model.NewsModel>>
    get() = newsList
