/*
 * Marks one news comment hidden by saving its record, either the stored one or a newly built one,
 * with show set to 0.
 */
package ui.dialog

import com.zaldatix.android.brivobex.model.CommentRecord

private suspend fun hideComment(dialog: ReportCommentDialog) {
    val result = dialog.db.commentRecordDao().queryByNewsPage(dialog.newsId, dialog.commentId, dialog.authorId)
    // With no stored record a new one is built with zeros; otherwise only the first match is kept.
    val commentRecord = if (result.isEmpty()) {
        CommentRecord(dialog.newsId, dialog.commentId, dialog.authorId, 0, 0)
    } else {
        result[0]
    }
    val hiddenRecord = commentRecord.copy(show = 0)
    dialog.db.commentRecordDao().insertComment(hiddenRecord)
}
