package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocalTopNewsBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.util.BlockUserHelper
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.model.News

class LocalTopNewsHolder(
    val binding: LocalTopNewsBinding,
    val onClickLister: (View, Any?, TrackingEvent?) -> Unit,
    val onFailLoadImage: (View, Any?, TrackingEvent?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val newsList = ArrayList<News>()
    /**
     * Null counts as empty. Blocked news is removed first, so every index below refers to the
     * filtered list.
     */
    fun bind(newsList: List<News>?) {
        val newsList = newsList ?: emptyList()
        val filterList = ArrayList<News>()
        newsList.forEach {
            if (!BlockUserHelper.isNewsBlocked(it)) {
                filterList.add(it)
            }
        }
        // newsList is replaced by the filtered items, not appended to.
        this.newsList.clear()
        this.newsList.addAll(filterList)
        // With no items left after filtering, the big view is not touched. Only the small views
        // get hidden.
        if (filterList.isNotEmpty()) {
            with(binding.bigNewsView) {
                itemBinding.titleText.setText(filterList[0].title)
                itemBinding.footerText.setText(filterList[0].mediaName)
                ImageLoader.with(itemBinding.centerImage).load(filterList[0].mediaIconUrl).into(itemBinding.centerImage)
                NewsUiUtils.loadNewsCoverImage(itemBinding.leftImage,
                    itemBinding.rightImage, null, filterList[0], onFailLoadImage)
                // Leading spaces and a middle dot separate the publish text from the footer, e.g.
                // "  ·  " followed by the publish text.
                itemBinding.subtitleText.text = "  \u00b7  ${filterList[0].getPublish(context)}"
                itemBinding.rootLayout.setOnClickListener(
                    ActionClickListener(
                        filterList[0], onClickLister, 2
                    )
                )
            }
        }
        // Second and third items show only when the filtered list is long enough. Otherwise the
        // view is GONE.
        if (filterList.size > 1) {
            binding.topViewSmall2.visibility = View.VISIBLE
            binding.topViewSmall2.bindNews(filterList[1], 2, onClickLister, onFailLoadImage)
        } else {
            binding.topViewSmall2.visibility = View.GONE
        }
        if (filterList.size > 2) {
            binding.topViewSmall3.visibility = View.VISIBLE
            binding.topViewSmall3.bindNews(filterList[2], 3, onClickLister, onFailLoadImage)
        } else {
            binding.topViewSmall3.visibility = View.GONE
        }
    }

    /** The shown (filtered) local top news, read by NewsExposureTracker. */
    val news: List<News>? get() = newsList
}
