/*
 * Loads one page of comments for a news item and posts it to the view model. On refresh it first
 * reloads the locally stored comment records, which the later filtering reads, and then collects
 * the request flow. Each emitted page becomes a flat list of main comments, each followed by up to
 * three visible replies and a more-replies hint, posted with a next-page flag and the page number.
 * Errors post an empty page instead, and both paths clear the loading flag.
 */
package app.comment

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.CommentModel
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.network.rsp.comment.CommentManger
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

class GetCommentListCoroutine(
    private val refresh: Boolean,
    private val viewModel: CommentListViewModel,
    private val newsId: Long,
    private val request: Flow<BaseResponse<PageResponse<Comment>>>,
    private val params: HashMap<String, String>
) {

    suspend operator fun invoke() {
        // Local records must be loaded before collecting, since onEmit checks each comment against
        // them and subtracts hiddenCount.
        if (refresh) {
            viewModel.comments.clear()
            viewModel.comments += viewModel.repository.dataSource.commentRecordDao().queryByNews(newsId)

            viewModel.hiddenCount = viewModel.comments.count { it.isHide }
        }

        RetryStateHolder.instance
            .collectFlow(
                flow = request,
                RequestOptions(
                    ignoreErrors = true,
                    filter = object : ErrorPredicate {
                        override fun test(e: Throwable): Boolean {
                            return e is CancellationException
                        }
                    }
                ),
                onError = {
                    viewModel
                        .resultLive
                        .postValue(
                            Triple(
                                viewModel.hasNextPage,
                                emptyList<CommentModel>().toMutableList(),
                                params["page_no"]?.toInt() ?: 1
                            )
                        )

                    viewModel.loading = false
                },
                onEmit = {
                    if (it.count >= 0) {
                        // Hidden comments are left out of the shown count: a server count of 12
                        // with 2 hidden posts 10, while a count of 1 with 2 hidden gives -1 and
                        // posts nothing.
                        val number = it.count - viewModel.hiddenCount
                        if (number >= 0) {
                            viewModel.newCommentCountLive.postValue(number)
                        }
                    }

                    val list = mutableListOf<CommentModel>()
                    it.list?.forEach { comment ->
                        if (CommentManger.markCommentLikeIsShow(comment, viewModel.comments) && !BlockUserHelper.isUserBlocked(comment.userId)) {
                            list.add(CommentModel.CommentMain(comment))

                            // At most three replies are shown under each comment
                            var count = 0
                            // Replies rejected by the visibility or block check do not advance
                            // count, so a later reply can still fill one of the three slots.
                            for (comment2 in comment.replyList.orEmpty()) {
                                if (CommentManger.markCommentReplyLikeIsShow(comment2, viewModel.comments) && !BlockUserHelper.isUserBlocked(comment2.userId)) {
                                    count++
                                    list.add(CommentModel.CommentSecondary(comment2))
                                }

                                if (count == 3) {
                                    break
                                }
                            }

                            // The hint depends only on the server's reply total, so it appears
                            // even when fewer than three replies passed the checks.
                            if (comment.replyCount > 3) {
                                list.add(CommentModel.CommentMoreHint(comment))
                            }
                        }
                    }

                    val page = params["page_no"]?.toInt() ?: 1
                    if (page == viewModel.firstPage) {
                        // Page 1 with nextPage 2 means more pages follow; page 3 with nextPage 3
                        // means it is the last page. Only the first page updates the stored flag,
                        // which onError reposts.
                        viewModel.hasNextPage = page != it.nextPage
                    }

                    viewModel
                        .resultLive
                        .postValue(
                            Triple(
                                page != it.nextPage,
                                list,
                                page
                            )
                        )

                    viewModel.loading = false
                }
            )
    }
}
