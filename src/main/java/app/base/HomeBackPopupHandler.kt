/*
 * Handles a back press on the home screen that carries news: once backPressCount exceeds one and
 * the flag is true, it shows the news in a TipPopupHost anchored under the activity's root view.
 */
package app.base

import app.binding.MainBinding
import app.popup.TipPopupHost
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.MainActivity

class HomeBackPopupHandler(private val activity: MainActivity) :
    (Pair<News?, Boolean?>?) -> Unit {
    override fun invoke(data: Pair<News?, Boolean?>?) {
        if (data != null) {
            val news = data.first
            val last = data.second
            news.toString()
            activity.backPressCount
            news.toString()
            if (activity.backPressCount > 1 && last == true && news != null) {
                // The popup is created once, non-focusable, and kept on the activity so later back
                // presses reuse it.
                if (activity.popupWindow == null) {
                    val created = TipPopupHost(activity)
                    activity.popupWindow = created
                    created.setFocusable(false)
                }
                val popup = activity.popupWindow
                // Only an empty popup is filled, so news already on display is not replaced.
                if (popup?.currentNews == null && popup != null) {
                    popup.showNews(news, "HomeBack", NoOpBooleanHandler.instance)
                }
                if (activity.popupWindow != null) {
                    // Showing a popup on a finishing or destroyed activity is skipped.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        if (!activity.popupWindow!!.isShowing()) {
                            activity.popupWindow?.showAsDropDown(activity.getViewBinding().rootView)
                        }
                    }
                } else {
                    activity.finish()
                }
            } else {
                news.toString()
            }
        }
    }
}
