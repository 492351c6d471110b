package v2

import app.binding.InputBarBinding
import com.zaldatix.android.brivobex.ui.comment.NewsCommentActivity

/**
 * Posted after the community guidelines were agreed. Kind 6 expects the comment screen and its
 * input bar, and brings the keyboard up on the input again.
 */
class DelayedPostRunnable(
    private val owner: Any,
    private val arg: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                val activity = owner as NewsCommentActivity
                val binding = arg as InputBarBinding
                activity.showKeyboard(binding.input)
            }
        }
    }
}
