/*
 * Click listener that opens ListenNewsActivity from the held activity, passing "ListeningPage" and
 * false.
 */
package com.zaldatix.android.brivobex.ui.home.news

import android.view.View
import androidx.fragment.app.FragmentActivity

class ListenNewsClickHandler(private val activity: FragmentActivity) : Function1<View, Unit> {

    override fun invoke(v: View) {
        ListenNewsActivity.start(activity, "ListeningPage", false)
    }
}
