package app.ui.listener

import android.view.View
import com.zaldatix.android.brivobex.ui.push.MorningNightPaperActivity

/**
 * A click on the paper screen's pop-up window. Action 2 is a tap on the blank background: it is
 * tracked as a "Blank" close and the screen closes.
 */
class PopWindowClickListener(
    private val activity: MorningNightPaperActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 2) {
            activity.trackCloseClick("Blank")
            activity.closeActivity()
        }
    }
}
