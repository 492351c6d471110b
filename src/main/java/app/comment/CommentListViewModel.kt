/*
 * Holds comment screen state shared by the comment coroutines: locally stored records, paging
 * flags and LiveData that carries new-comment counts and page results.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.CommentModel
import com.zaldatix.android.brivobex.model.CommentRecord

class CommentListViewModel : ViewModel() {
    val comments = mutableListOf<CommentRecord>()
    val newCommentCountLive = MutableLiveData<Int>()
    val resultLive = MutableLiveData<Triple<Boolean, List<CommentModel>, Int>>()
    val repository = NewsRepository.instance

    var loading = false
    var firstPage = 1
    var hasNextPage = true
    /**
     * Number of hidden local records, subtracted from server counts.
     */
    var hiddenCount = 0
}
