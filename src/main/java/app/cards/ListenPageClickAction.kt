/*
 * Click callback, usable wherever a (View) -> Unit is expected, that opens the dialog's news in
 * the detail screen under source "ListeningPage".
 */
package app.cards

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.news.detail.NewsDetailNavigator
import com.zaldatix.android.brivobex.network.req.LoadParamBean

class ListenPageClickAction(
    private val activity: FragmentActivity,
    private val newsHolder: ListenNewsPlayDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        val bean = LoadParamBean("", 0, 0L)
        // The !! throws NullPointerException if the dialog holds no news when clicked.
        NewsDetailNavigator.openNewsFromEventNullable(
            activity,
            "ListeningPage",
            newsHolder.news!!,
            bean
        )
    }
}
