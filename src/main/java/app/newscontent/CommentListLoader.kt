/*
 * Requests one page of a user's comments and posts the result to the view model's userReactionList
 * as a pair of next page and items. user_id is sent only for positive ids.
 */
package app.newscontent

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.UserContent

class CommentListLoader(val viewModel: MyContentCommentViewModel, val userId: Long, val page: Int) {
    suspend fun load() {
        val params = HashMap<String, Any>()
        if (userId > 0) {
            params["user_id"] = userId
        }
        params["page_no"] = this.page.toString()
        params["short_video"] = 0
        val (result, error) = RetryStateHolder.instance.requestCatching {
            getUserComments(
                params
            )
        }
        @Suppress("UNCHECKED_CAST")
        val response = result as BaseResponse<PageResponse<UserContent>>?
        if (error != null || response == null || response.code != 0 || response.data == null) {
            viewModel.userReactionList.postValue(Pair(-1, emptyList()))
            return
        }

        // On success, a null list is posted as empty.
        viewModel.userReactionList.postValue(
            Pair(response.data?.nextPage!!, response.data?.list ?: emptyList())
        )
    }
}
