package com.appsflyer

import com.zaldatix.android.brivobex.ui.comment.CommentListFragment

/** The app's merged runnable: kind 2 scrolls the comment list to its first row, where a new comment goes. */
class CommentListRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as CommentListFragment).binding?.recyclerView?.scrollToPosition(0)
        }
    }
}
