/*
 * Callback that toggles the open news item's followed flag when given any non-null value and
 * pushes the change to the fragment's adapter. A null value or missing news does nothing.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

class FollowToggler(private val fragment: BaseNewsContentFragment<*>) :
    Function1<Boolean?, Unit> {
    override fun invoke(v: Boolean?) {
        if (v == null) return
        val news = fragment.news ?: return
        // Only 0 becomes 1; any other value, such as 1 or 2, becomes 0.
        news.followed = if (news.followed == 0) 1 else 0
        fragment.adapter?.updateNewsFollowed(news)
    }
}
