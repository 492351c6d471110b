/*
 * Click handler that opens the detail page for the dialog's news, tagged "ListeningPage" and with
 * a default load parameter.
 */
package app.cards

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.news.detail.NewsDetailNavigator
import com.zaldatix.android.brivobex.network.req.LoadParamBean

class ListeningPageClick(
    val activity: FragmentActivity,
    val owner: ListenNewsPlayDialog,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The !! throws when owner.news is null at click time.
        NewsDetailNavigator.openNewsFromEventNullable(
            activity,
            "ListeningPage",
            owner.news!!,
            paramBean = LoadParamBean("", 0, 0L),
        )
    }
}
