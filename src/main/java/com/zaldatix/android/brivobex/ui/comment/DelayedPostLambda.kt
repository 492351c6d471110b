/*
 * When invoked, queues a CommentKeyboardRunnable built from the activity, binding and 3 on the
 * input view's handler, to run 500 ms later.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.google.firebase.remoteconfig.CommentKeyboardRunnable
import app.binding.InputBarBinding

internal class DelayedPostLambda(
    private val binding: InputBarBinding,
    private val activity: NewsCommentActivity,
) : () -> Unit {
    override fun invoke() {
        binding.input.postDelayed(
            /* runnable = */ CommentKeyboardRunnable(activity, binding, 3),
            /* delayMillis = */ 500L,
        )
    }
}
