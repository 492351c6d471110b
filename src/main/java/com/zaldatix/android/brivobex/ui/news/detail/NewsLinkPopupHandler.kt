/*
 * When asked to show, it opens the activity's menu popup via showAsDropDown on the root layout;
 * false or a missing popup does nothing.
 */
package com.zaldatix.android.brivobex.ui.news.detail

class NewsLinkPopupHandler(
    private val activity: NewsLinkActivity
) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show) {
            activity.menuDialog?.showAsDropDown(activity.binding.rootLayout)
        }
    }
}
