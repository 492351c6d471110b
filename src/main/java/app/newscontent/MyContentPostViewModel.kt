/*
 * Holds the state that the loader classes write into with postValue, so the loaders can update it
 * from background coroutines.
 */
package app.newscontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.News

internal class MyContentPostViewModel : ViewModel() {
    val newsRepository = NewsRepository.default

    /**
     * 用户内容列表
     * first: 下一页页号，请求失败时为 -1
     * second: 列表
     */
    val userContentList = MutableLiveData<Pair<Int, List<News>>>()

    /**
     * True while a detail request is in flight; it is set only when the repository has no local
     * copy.
     */
    val loadingState = MutableLiveData<Boolean>()
    val newsResult = MutableLiveData<News?>()
}
