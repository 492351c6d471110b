/*
 * Forwards any click to the host fragment's item click listener, always passing the binding's
 * follow action view, the bound news item and the detail follow click source, whichever view was
 * clicked.
 */
package app.news.detail

import app.news.detail.NewsContentWebFragment as HostFragment
import android.view.View
import com.zaldatix.android.brivobex.model.News
import app.binding.FragmentNewsWebContentBinding
import app.selnetix.TrackingEvent as ClickSource

class FollowClickHandler(
    private val host: HostFragment,
    private val binding: FragmentNewsWebContentBinding,
    private val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        host.itemClickListener.invoke(
            binding.actionFollow,
            news,
            ClickSource.DETAIL_CLICK_FOLLOW
        )
    }
}
