/*
 * Suspending action that writes a follow status to the media row and the matching news. It returns
 * Unit on success, or the error message on failure.
 */
package app.repository.offline

import com.zaldatix.android.brivobex.model.NewsMediaV2

class FollowMediaSuspend(
        private val media: NewsMediaV2,
        private val follow: Int,
        private val repository: NewsRepository
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        try {
            val mediaId = media.mediaId
            // A follow value of 0 first removes that media's followNewsDao rows.
            if (follow == 0) repository.db.followNewsDao().deleteByType(mediaId)
            media.followStatus = follow
            repository.db.newsMediaDao().insertMedia(media)
            repository.db.newsDao().updateStatus(mediaId, follow)
        } catch (e: Throwable) {
            // The message can be null, so a null result does not mean success.
            return e.message
        }
        return Unit
    }
}
