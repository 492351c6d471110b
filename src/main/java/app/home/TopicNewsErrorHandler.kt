/*
 * Handles a failed topic news load. When cityId is empty (it holds the token from the last topic
 * response), it sets the no-network flags and launches loadTopicNews on the IO dispatcher.
 * Otherwise it sets topicLoadable and posts an empty list.
 */
package app.home

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.NewsLiveData
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicNewsErrorHandler(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData,
    private val topicId: Long
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (TextUtils.isEmpty(viewModel.cityId)) {
            liveData.noNetWork = true
            liveData.notifyNoNetwork = true
            viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines) { viewModel.loadTopicNews(topicId, liveData) }
        } else {
            viewModel.topicLoadable = true
            liveData.news = ArrayList()
            viewModel.topicLiveData.postValue(liveData)
        }
    }

}
