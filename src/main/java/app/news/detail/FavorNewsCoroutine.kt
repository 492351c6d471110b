/*
 * Toggles a favourite for one news item. When isFavor is false it adds the item to the collection;
 * otherwise it removes it. Each success stores the server's favourite count in the user session.
 * It then posts 1 after adding or 0 after removing to progressLiveData.
 */
package app.news.detail

import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.network.req.CommonNewsIdReq
import com.zaldatix.android.brivobex.network.rsp.FavorNewsResp

internal suspend fun favorNewsCoroutine(
    isFavor: Boolean,
    newsId: Long,
    objType: Int?,
    favorCount: Int?,
    newsDetailViewModel: NewsDetailViewModel
) {

    with(RetryStateHolder.instance) {
        if (!isFavor) {
            requestFlow {
                // A null objType is sent as 0, on both paths.
                addCollection(CommonNewsIdReq(newsId, objType ?: 0))
            }.collectFlow(onSuccess = { resp: FavorNewsResp ->
                UserSession.setFavorCount(resp.favorCount)
                newsDetailViewModel.progressLiveData.postValue(1)
            })
        } else {
            requestFlow {
                removeCollection(CommonNewsIdReq(newsId, objType ?: 0))
            }.collectFlow(onSuccess = { resp: FavorNewsResp ->
                UserSession.setFavorCount(resp.favorCount)
                if (favorCount != null) {
                    // Only the remove path writes the caller's favorCount to the local row, and
                    // only when it is non-null.
                    newsDetailViewModel.repository.updateFavorCount(newsId, favorCount)
                }
                newsDetailViewModel.progressLiveData.postValue(0)
            })
        }
    }
}
