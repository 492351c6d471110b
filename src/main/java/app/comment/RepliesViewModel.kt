package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyList
import kotlinx.coroutines.Job
import java.util.LinkedHashSet

/**
 * Holds the reply list plus two id sets and a database handle taken from the application context.
 */
class RepliesViewModel : ViewModel() {
    var repository: Job? = null
    /**
     * Insertion-ordered; adding an id already present leaves it where it was.
     */
    val pendingIds = LinkedHashSet<Any>()
    val failedIds = LinkedHashSet<Any>()
    val replyListLiveData = MutableLiveData<ReplyList>()
    val db: NewsDb = NewsDb.getInstance(NewsApplication.getAppContext())

}
