package app.comment

import app.city.CommentListAdapter
import com.zaldatix.android.brivobex.model.CommentModel

/** The comment list's rows; setting them replaces the list and redraws it. */
var CommentListAdapter.comments: List<CommentModel>
    get() = items
    set(value) = replaceList(value)
