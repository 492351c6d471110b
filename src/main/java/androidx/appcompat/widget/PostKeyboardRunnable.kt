package androidx.appcompat.widget

import com.zaldatix.android.brivobex.ui.post.PostActivity

/**
 * The app's merged deferred actions, chosen by kind: 6 shows the post editor's keyboard again (the
 * same follow-up PostActivity posts 500 ms after it opens).
 */
class PostKeyboardRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val activity = owner as PostActivity
                activity.showKeyboard(activity.binding.etContent)
            }
        }
    }
}
