package ui.dialog

import com.zaldatix.android.brivobex.ui.comment.CommentListFragment

/** The comment list's count callback of the bottom sheet: it puts the count text in the sheet's title. */
typealias CommentCountCallback = ContentTextSetter

/** newInstance under the parameter names the bottom sheet uses: the content's type and id, and whether the input opens. */
fun CommentListFragment.Companion.newInstance(contentType: Int, contentId: Long, showInput: Boolean): CommentListFragment =
    newInstance(newsObObjType = contentType, newsId = contentId, showSoftKeyboard = showInput)
