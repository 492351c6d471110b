package com.google.firebase.remoteconfig

import app.binding.InputBarBinding
import com.zaldatix.android.brivobex.ui.comment.NewsCommentActivity

/**
 * The app's delayed runnables that share this name; kind 3 expects the comment screen and its
 * input bar, and brings the keyboard up on the input.
 */
class CommentKeyboardRunnable(
    private val owner: Any,
    private val arg: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val activity = owner as NewsCommentActivity
                val binding = arg as InputBarBinding
                activity.showKeyboard(binding.input)
            }
        }
    }
}
