/*
 * Binds a list of News items into NewsCardHolder rows for a RecyclerView. onCreateViewHolder
 * inflates the related-news item layout and hands both callbacks to the holder. onBindViewHolder
 * fills in the title and image and reports row clicks tagged as related-news clicks.
 */
package relatednews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRelateNewsBinding
import app.selnetix.TrackingEvent
import app.news.holder.NewsCardHolder
import app.util.NewsUiUtils.bindNewsImage
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.model.News

class RelatedNewsAdapter(
    private val activity: FragmentActivity,
    private val onFailLoadImage: (view: View, news: Any, event: TrackingEvent) -> Unit,
    private val onClickListener: (view: View, news: Any, event: TrackingEvent) -> Unit
) : RecyclerView.Adapter<NewsCardHolder>() {
    private val newsList: ArrayList<News> = arrayListOf()
    override fun onBindViewHolder(holder: NewsCardHolder, position: Int) {
        val news = newsList[position]
        holder.news = news
        holder.binding.title.text = news.title
        // The image-failure callback is read from the holder and cast to the signature
        // bindNewsImage takes, which has a nullable news argument.
        bindNewsImage(holder.binding.image, holder.binding.icType, news, holder.onFailLoadImage as (View, Any?, TrackingEvent) -> Unit)
        // The listener is attached on each bind, so it captures the news for this position rather
        // than one from an earlier bind of a recycled row.
        holder.binding.root.setOnDebouncedClickListener {
            onClickListener.invoke(it, news, TrackingEvent.CLICK_RELATE_NEWS)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsCardHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent is
        // still passed so that the layout params resolve.
        val binding = ItemRelateNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsCardHolder(activity = activity,
            binding = binding,
            onClickListener = onClickListener,
            onFailLoadImage = onFailLoadImage
        )
    }

    override fun getItemCount(): Int {
        return newsList.size
    }

}
