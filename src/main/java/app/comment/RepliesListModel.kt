package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyList
import java.util.LinkedHashSet

/**
 * Holds the reply list of the replies screen plus the ids of replies hidden and liked on this
 * device, and a database handle taken from the application context.
 */
class RepliesListModel : ViewModel() {
    /**
     * Insertion-ordered; adding an id already present leaves it where it was.
     */
    val hiddenIds = LinkedHashSet<Long>()
    val likedIds = LinkedHashSet<Long>()

    /** One loaded page, or null when loading failed. */
    val replyListData = MutableLiveData<ReplyList?>()
    val appDatabase: NewsDb = NewsDb.getDatabase(NewsApplication.getAppContext())
}
