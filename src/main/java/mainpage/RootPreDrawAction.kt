package mainpage

import android.content.Intent
import android.view.View
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.me.notice.NoticeActivity

/** Opens the notice page for a link that asked for it, once the main screen has been laid out. */
class RootPreDrawAction(private val root: View, private val activity: MainActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed || !root.isAttachedToWindow) return
        activity.startActivity(Intent(activity, NoticeActivity::class.java))
    }
}
