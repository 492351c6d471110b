/*
 * Re-filters the replies list on the IO dispatcher. Secondary entries whose author BlockUserHelper
 * reports as blocked are dropped, and the result is passed to setComments.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.BlockUserHelper

class RefreshRepliesUpdate(
    private val activity: RepliesListActivity
) {

    suspend operator fun invoke() {
        // Drop replies from users that are blocked now
        val snapshot = ArrayList<CommentModel>(activity.adapter.comments)
        val newList = withContext(Dispatchers.IO) {
            val output = ArrayList<CommentModel>()
            for (commentModel in snapshot) {
                if (commentModel is CommentModel.CommentSecondary) {
                    if (BlockUserHelper.isUserBlocked(commentModel.comment.userId)) {
                        continue
                    }
                }
                output.add(commentModel)
            }
            output
        }
        val current = activity.adapter.comments
        // Entries appended while filtering ran are kept unfiltered. For example, with a snapshot
        // of 10 and 13 current entries, entries 10 to 12 are added after the filtered list.
        if (current.size > snapshot.size) {
            newList.addAll(current.subList(snapshot.size, current.size))
        }
        activity.adapter.setComments(newList)
    }
}
