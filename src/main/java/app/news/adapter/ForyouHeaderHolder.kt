/*
 * Holds a header row that contains a horizontal news list. bind pushes news into one
 * ForYouNewsAdapter that lives as long as the holder, and rebuilds the list's decoration, layout
 * manager and adapter whenever the data changes or a refresh is forced.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForYouHeaderBinding
import app.city.ForYouNewsAdapter
import app.ui.task.GridSpaceDecoration
import app.util.dpToPx
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import app.selnetix.TrackingEvent

class ForyouHeaderHolder(
    val binding: ForYouHeaderBinding,
    val onClickLister: (View, Any?, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any?, TrackingEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var items: List<News>? = null
    val itemSpacing = GridSpaceDecoration(13.dpToPx().toInt(), 13.dpToPx().toInt())


    val adapter = ForYouNewsAdapter(onClickLister, onFailLoadImage)

    fun bind(force: Boolean, items: List<News>?) {
        val news = items
        if (news != null) {
            // A null list is ignored, and an equal list skips the rebuild unless force is true.
            if (this.items != news || force) {
                this.items = items
                // Removing the decoration before adding it keeps a single spacing decoration
                // across repeated binds.
                binding.topNewsList.removeItemDecoration(itemSpacing)
                binding.topNewsList.addItemDecoration(itemSpacing)
                binding.topNewsList.layoutManager =
                    LinearLayoutManager(
                        NewsApplication.appContext,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                binding.topNewsList.adapter = adapter
                adapter.newsList.clear()
                adapter.newsList.addAll(news)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
