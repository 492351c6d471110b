/*
 * Opens the election screen when an election banner card is clicked, passing the banner item's
 * source and the value 1.
 */
package app.news.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.election.ElectionActivity

internal class ElectionBannerClick(private val holder: ListItemHolder, private val item: NewsModel.ForyouElectionBannerItem) : (View) -> Unit {
    override fun invoke(view: View) {
        // The activity start needs a FragmentActivity, so clicks from any other context do
        // nothing.
        if (holder.binding.cardView.context is FragmentActivity) {
            ElectionActivity.start(holder.binding.root.context as FragmentActivity, item.from, 1)
        }
    }
}
