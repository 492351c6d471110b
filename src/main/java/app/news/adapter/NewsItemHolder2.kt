/*
 * Binds one news list row: the related-news link, publish time, location area, title, type badge,
 * read colour, like/share view and comment bar. bind3 does the full bind and calls the
 * one-argument bindNews for the parts that change with counts or read state. bind, the
 * three-argument bindNews and bindFooter are further names that route into these two. A click on
 * the related link opens the related-news screen, and comment-bar clicks reach the outer callback
 * with CLICK_NEW_LIST_COMMENT.
 */
package app.news.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsItemBinding
import app.selnetix.TrackingEvent
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.relate.RelateNewsActivity

open class NewsItemHolder2(
    val context: Context,
    val rootBinding: NewsItemBinding,
    val onClickLister: Function3<View, Any, TrackingEvent, Unit>,
    val onFailLoadImage: Function3<View, Any, TrackingEvent, Unit>
) : RecyclerView.ViewHolder(rootBinding.root) {

    /**
     * Binds the same root view as rootBinding, so both reach the same child views.
     */
    var binding = NewsItemBinding.bind(rootBinding.root)
    var newsItem: News? = null

    /**
     * The area defaults are empty strings; a null or empty country skips getDisplayArea and so
     * hides the location row.
     */
    open fun bind3(news: News, defaultCountry: String? = "", defaultProvince: String? = "") {
        newsItem = news
        if (news.hasSimilarityNews()) {
            binding.tvRelate.visibility = View.VISIBLE
            binding.tvRelate.text = "${binding.tvRelate.context.getString(R.string.App_Related_news)}${binding.tvRelate.context.getString(R.string.App_More_Symbolic)}"
            binding.tvRelate.setOnDebouncedClickListener(
                RelatedNewsClick(binding.tvRelate, news)
            )
        } else {
            binding.tvRelate.visibility = View.GONE
        }
        binding.publishTime.text = news.getPublish(context)
        var displayArea = ""
        if (!TextUtils.isEmpty(defaultCountry)) {
            displayArea = news.getDisplayArea(defaultCountry ?: "", defaultProvince ?: "")
        }
        // The city name, location icon and separator dot are shown or hidden together, depending
        // only on whether displayArea is empty.
        if (TextUtils.isEmpty(displayArea)) {
            binding.cityName.visibility = View.GONE
            binding.icLocation.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.icLocation.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = displayArea
        }
        binding.newsTitle.text = news.showTitle
        binding.newsTitle.tag = news.id
        bindNews(news)
        // Listeners are set on every bind, so a recycled row always carries handlers built for the
        // news it now shows.
        binding.root.setOnClickListener(NewsClickListener4(news, this))
        binding.root.setOnTouchListener(RecyclerTouchListener(this))
    }

    open fun bindNews(news: News) {
        binding.likeShareView.bindNews(news)
        // Video is checked before voice, so an item reporting both shows the video badge; an item
        // that is neither hides the badge row.
        if (news.isVideoNews()) {
            binding.llType.visibility = View.VISIBLE
            binding.typeIcon.setImageResource(R.drawable.icon_video)
            binding.typeLabel.text = context.getString(R.string.App_Video)
        } else if (news.isVoiceNews()) {
            binding.llType.visibility = View.VISIBLE
            binding.typeIcon.setImageResource(R.drawable.ic_audio_frequency_list)
            binding.typeLabel.text = context.getString(R.string.App_Audio)
        } else {
            binding.llType.visibility = View.GONE
        }
        binding.newsTitle.apply {
            // An isRead value of 1 selects t3; any other value, including 0, gives t1.
            val colorRes = if (news.isRead == 1) R.color.t3 else R.color.t1
            setTextColor(ContextCompat.getColor(this@NewsItemHolder2.context, colorRes))
        }
        rootBinding.commentBar.bindNewsDefault(news) {
            onClickLister.invoke(it, news, TrackingEvent.CLICK_NEW_LIST_COMMENT)
        }
    }


    /**
     * Reports an analytics event, then opens the related-news screen for the news id, using the
     * text view's context.
     */
    class RelatedNewsClick(val textView: TextView, val news: News) : Function1<View, Unit> {
        override fun invoke(view: View) {
            UpEventHelper.reportSimpleEvent("NewsList_RelatedNews_Click")
            RelateNewsActivity.start(textView.context, news.newsId)
        }
    }

    /**
     * The full bind with the area defaults (country, province), under the names the feed adapter
     * and the compact holder use.
     */
    open fun bind(news: News, defaultCountry: String?, defaultProvince: String?) =
        bind3(news, defaultCountry, defaultProvince)

    /**
     * Unlike the one-argument bindNews, this overload does the full bind, including the area
     * lookup and the listeners.
     */
    fun bindNews(news: News, defaultCountry: String?, defaultProvince: String?) =
        bind(news, defaultCountry, defaultProvince)

    /** Rebinds the badge, read colour, like/share and comment bar after a count or state change. */
    fun bindFooter(news: News) = bindNews(news)

    /** The news last bound, as NewsExposureTracker reads it. */
    val news: News? get() = newsItem
}
