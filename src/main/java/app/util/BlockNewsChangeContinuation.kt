/*
 * Blocks whoever is behind a news item, running on the IO dispatcher. Posts and discussions block
 * their author's user id, and any other type blocks the item's media id. The suspending caller
 * waits until the block call finishes.
 */
package app.util

import com.zaldatix.android.brivobex.model.ElectionPostContent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.PostContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BlockNewsChangeContinuation {

    suspend fun blockNewsChange(news: News) {
        // The switch to IO keeps the block request off the caller's thread.
        return withContext(Dispatchers.IO) {
            BlockNewsChangeWorker.run(news)
        }
    }

    private object BlockNewsChangeWorker {


        suspend fun run(news: News) {
            var userId: Long = 0
            when (news.objType) {
                ObjTypeEnum.Post.type -> {
                    // If the post content is missing, the id falls back to 0, and blockUser is
                    // still called with 0.
                    userId = news.realPostContent?.userId ?: 0
                    BlockUserHelper.blockUser(userId)
                }
                ObjTypeEnum.Discuss.type -> {
                    userId = news.realElectionContent?.userId ?: 0
                    BlockUserHelper.blockUser(userId)
                }
                else -> {
                    // Any objType that is not Post or Discuss is treated as media, including
                    // unknown values.
                    BlockUserHelper.blockMedia(news.mediaId)
                }
            }
        }
    }
}
