/*
 * Loads one page of the user's short-video comments and publishes it to the view model's
 * commentVideoList as a pair of next page and items. Every failure path (exception, missing body,
 * nonzero code, missing page) posts -1 with an empty list instead.
 */
package app.newscontent

import app.http.api.ApiDelegate
import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.UserContent
import network.ApiHolder

class CommentVideoListLoad(
    private val viewModel: MyContentCommentViewModel,
    private val userId: Long,
    private val pageNo: Int,
) {

    suspend operator fun invoke() {
        val params = HashMap<String, Any>()
        // user_id is only sent for a positive id; otherwise the request goes out without it.
        if (userId > 0L) {
            params["user_id"] = userId
        }
        params["page_no"] = pageNo.toString()
        params["short_video"] = 1
        val k = ApiHolder.io2<NewsApiService, BaseResponse<PageResponse<UserContent>>>(ApiDelegate) {
            getUserComments(params)
        }
        // A thrown call or a missing response body counts as failure before the code is inspected.
        if (k.exception != null || k?.data == null) {
            viewModel.commentVideoList.postValue(Pair(-1, emptyList()))
        } else {
            if (k.data?.code == 0) {
                val data = k.data?.data
                if (data == null) {
                    viewModel.commentVideoList.postValue(Pair(-1, emptyList()))
                } else {
                    // A page with a null list still posts its nextPage, paired with no items.
                    val t = data.list ?: emptyList()
                    viewModel.commentVideoList.postValue(Pair(data.nextPage, t))
                }
            } else {
                viewModel.commentVideoList.postValue(Pair(-1, emptyList()))
            }
        }
    }

}
