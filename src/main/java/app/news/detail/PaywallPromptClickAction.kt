/*
 * Click handler for the paywall prompt: VIP users are sent to ProductionActivity and others get
 * NoAdDialog, both tagged with the NewsDetail source.
 */
package app.news.detail

import android.view.View

class PaywallPromptClickAction(
    private val activity: com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Clicks are ignored once the activity is finishing or destroyed, so no launch or fragment
        // transaction runs on it.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (app.net.errors.UserSession.isVip()) {
                com.zaldatix.android.brivobex.ui.vip.ProductionActivity.launcher.launch(activity, "NewsDetail")
            } else {
                ui.dialog.NoAdDialog.showFrom(activity.supportFragmentManager, "NewsDetail")
            }
        }
    }
}
