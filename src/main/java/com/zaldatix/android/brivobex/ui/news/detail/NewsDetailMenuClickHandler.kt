/*
 * Maps menu action codes on the news detail screen to their effects. Code 0 reports a click and
 * shows the font dialog. Code 3 reports a click and asks the view model to load the page for the
 * current news. Codes 2 and 5 forward to handleMenuAction with 54 and 55. Any other code does
 * nothing.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import app.util.UpEventHelper
import ui.dialog.TypeFaceFontDialogFragment

class NewsDetailMenuClickHandler(
    private val activity: NewsDetailActivity
) : Function1<Int, Unit> {
    override fun invoke(action: Int) {
        when (action) {
            0 -> {
                UpEventHelper.reportSimpleEvent("Sum_NewsDetail_Menu_ChangeSize_Click")
                // The dialog is created on first use and cached on the activity, so repeated taps
                // reuse the same instance.
                val dialog = activity.fontDialog ?: run {
                    TypeFaceFontDialogFragment().also {
                        activity.fontDialog = it
                    }
                }
                dialog.showDialog(activity.supportFragmentManager)
            }
            3 -> { // 收藏
                UpEventHelper.reportSimpleEvent("Sum_NewsDetail_Menu_Collection_Click")
                val vm = activity.viewModel
                vm.loadNewsPage(
                    activity.news?.newsId,
                    activity.news?.mediaId,
                    activity.news?.objType,
                    activity.news?.isNewsPostDiscuss() == true
                )
            }
            2 -> {
                NewsDetailActivity.handleMenuAction(activity, 54)
            }
            5 -> {
                NewsDetailActivity.handleMenuAction(activity, 55)
            }
            else -> {
            }
        }
    }
}
