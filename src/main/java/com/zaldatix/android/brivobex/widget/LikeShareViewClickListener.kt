/*
 * Opens the like/share dialog for the view's news item with source "NewsList", skipping it when
 * news or context is null.
 */
package com.zaldatix.android.brivobex.widget

import android.view.View

class LikeShareViewClickListener(private val view: LikeShareView) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        view.news?.apply {
            view.context?.let {
                LikeShareView.LikeShareHelper.showDialog(it, this, "NewsList")
            }
        }
    }
}
