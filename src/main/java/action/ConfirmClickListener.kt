package action

import android.view.View
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity

/**
 * Type 2 expects NewGuideLocationActivity: confirming the shown city applies it and moves on once
 * the language for it is loaded.
 */
class ConfirmClickListener(val owner: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            2 -> {
                val activity = owner as NewGuideLocationActivity
                if (!NewsUiUtils.isRapidTap()) {
                    activity.refreshLocale()
                }
            }
        }
    }
}
