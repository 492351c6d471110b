/*
 * Handles menu actions on the link screen, where only code 0 acts. It reports the font-size click
 * and shows a font dialog that is kept in the activity's adHolder field and created on first use.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import app.util.UpEventHelper
import ui.dialog.TypeFaceFontDialogFragment

class NewsLinkMenuClickHandler(
    private val activity: NewsLinkActivity
) : Function1<Int, Unit> {
    override fun invoke(action: Int) {
        when (action) {
            0 -> {
                UpEventHelper.reportSimpleEvent("Sum_NewsDetail_Menu_ChangeSize_Click")
                val dialog = activity.adHolder ?: run {
                    TypeFaceFontDialogFragment().also {
                        activity.adHolder = it
                    }
                }
                dialog?.show(activity.supportFragmentManager)
            }
            else -> {
            }
        }
    }
}
