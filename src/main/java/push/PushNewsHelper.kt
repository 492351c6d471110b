package push

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb

/** A tap on a retained-news push (NotifySplashActivity's notice type 20). */
object PushNewsHelper {
    /** The news opened from the push counts as read in the local store. */
    suspend fun onPushNewsClick(newsId: Long, fromFcm: Boolean, resId: Int?) {
        NewsDb.getInstance(NewsApplication.appContext).newsDao().markRead(newsId)
    }
}
