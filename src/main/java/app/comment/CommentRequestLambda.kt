/*
 * Wraps a fixed parameter map so the comment-list request can be built later against whichever
 * NewsApiService is supplied; invoking it returns that service's getCommentList flow.
 */
package app.comment

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import kotlinx.coroutines.flow.Flow

class CommentRequestLambda(
    private val params: HashMap<String, String>
) {
    operator fun invoke(newsApiService: NewsApiService): Flow<BaseResponse<PageResponse<Comment>?>?> {
        return newsApiService.getCommentList(params)
    }
}
