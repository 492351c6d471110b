/*
 * Holds the binding of one related-news row, together with its activity, the click and
 * image-failure callbacks, and the `News` that is bound, which stays null until set.
 */
package app.news.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.model.News
import app.selnetix.TrackingEvent
import app.binding.ItemRelateNewsBinding

class NewsCardHolder(
    val activity: FragmentActivity,
    val binding: ItemRelateNewsBinding,
    val onFailLoadImage: (View, Any, TrackingEvent) -> Unit,
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var news: News? = null

}
