/*
 * Rebuilds the fragment's comment list without a blocked user's content. It walks a copy of the
 * adapter items off the main thread and keeps only main comments by other users. After each kept
 * comment it re-adds up to three of its stored replies not written by that user. It also adds a
 * more-hint when the comment's replyCount is above three. The new list then replaces the
 * adapter's, and the empty state is refreshed.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockUserCoroutine(
    private val fragment: CommentListFragment,
    private val event: BlockUserEvent
) {
    suspend operator fun invoke() {
        val items = ArrayList<CommentModel>()
        //过滤掉被屏蔽用户的评论
        withContext(Dispatchers.IO) {
            val list = fragment.adapter.items.toMutableList()
            if (list.isNotEmpty()) {
                // Only CommentMain entries pass, so existing secondary rows and hints are dropped
                // and rebuilt from each comment's replyList.
                list.filter {
                    it is CommentModel.CommentMain && it.comment.userId != event.userId
                }.forEach {
                    if (it is CommentModel.CommentMain) {
                        items.add(it)
                        // Only kept replies are counted, so blocked ones don't use up the three
                        // slots. For example, replies A (blocked), B, C, D, E keep B, C, D.
                        var secondaryIndex = 0
                        for (reply in it.comment.replyList.orEmpty()) {
                            if (reply.userId != event.userId) {
                                secondaryIndex += 1
                                items.add(CommentModel.CommentSecondary(reply))
                            }
                            //最多保留前三条二级评论
                            if (secondaryIndex == 3) {
                                break
                            }
                        }
                        //二级评论 > 3 加入提示
                        if (it.comment.replyCount > 3) {
                            // The check reads the stored replyCount, which is not lowered for the
                            // blocked user's replies.
                            items.add(CommentModel.CommentMoreHint(it.comment))
                        }
                    }
                }
            }
        }

        // An empty source list leaves items empty, so the adapter is cleared.
        fragment.adapter.replaceList(items)

        //更新评论UI状态
        fragment.updateEmptyState()
    }
}
