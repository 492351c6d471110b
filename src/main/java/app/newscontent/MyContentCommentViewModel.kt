/*
 * Holds the LiveData streams for the content screens and starts full-content fetches.
 * loadByObjType picks one fetch class by object type and runs it on the IO dispatcher in
 * viewModelScope, with the shared exception handler. Each fetch class receives this view model, so
 * it can reach these fields.
 */
package app.newscontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.UserContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.offline.NewsRepository
import app.util.NewsCoroutines

class MyContentCommentViewModel : ViewModel() {
    val repository = NewsRepository.instance
    /**
     * Each pair holds a page cursor and that page's items.
     */
    val userReactionList = MutableLiveData<Pair<Int, List<UserContent>>>()
    /**
     * Filled by CommentVideoListLoad; a first value of -1 marks a failed or empty load.
     */
    val commentVideoList = MutableLiveData<Pair<Int, List<UserContent>>>()
    val refreshState = MutableLiveData<Boolean>()
    val newsResult = MutableLiveData<Pair<Int, News?>>()

    /**
     * Post and Discuss types get their own fetch class. Every other type shares
     * NewsFullContentFetch2, which also receives the objType.
     */
    fun loadByObjType(objType: Int, newsId: Long) {
        if (objType == ObjTypeEnum.Post.type) {
            // Launching in viewModelScope cancels the fetch when the view model is cleared.
            viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
                UgcFullContentFetch(this@MyContentCommentViewModel, newsId)()
            }
        } else if (objType == ObjTypeEnum.Discuss.type) {
            viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
                ElectionFullContentNewsJob(this@MyContentCommentViewModel, newsId)()
            }
        } else {
            viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
                NewsFullContentFetch2(this@MyContentCommentViewModel, newsId, objType)()
            }
        }
    }

}
