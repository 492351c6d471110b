package relatednews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRelateNewsBinding
import app.binding.LikeShareBinding
import app.binding.NewsParagraphBinding
import app.binding.NewsWebViewBinding
import app.binding.ParagraphBinding
import app.binding.PostItemBinding
import app.binding.SafeShapeImageBinding
import app.news.holder.ImageViewHolder
import app.news.holder.NewsCardHolder
import app.news.holder.NewsFooterHolder
import app.news.holder.ParagraphHolder
import app.news.holder.PostHolder
import app.news.holder.TextContentHolder
import app.news.holder.NewsWebViewHolder
import app.news.holder.WebProgressListener
import kotlin.jvm.internal.Ref
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView

/**
 * Rows of a news detail page: the first paragraph with the cover or video (headerView, when given,
 * is the voice player shown above it; webView the shared video player), text, image and web
 * paragraphs, the last paragraph with like and share, posts and the recommended news below.
 * Clicks go out through onClickLister; image failures through onFailLoadImage.
 */
class NewsDetailAdapter(
    val headerView: View?,
    var webView: NewsWebView?,
    val activity: FragmentActivity,
    val onClickLister: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : ListAdapter<ParagraphModel, RecyclerView.ViewHolder>(ParagraphDiff) {

    /** Text size level of the paragraphs, as chosen in the font dialog. */
    var fontGear: Int = readFontGear()

    object ParagraphDiff : DiffUtil.ItemCallback<ParagraphModel>() {
        override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel) =
            oldItem.javaClass == newItem.javaClass && keyOf(oldItem) == keyOf(newItem)

        override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel) =
            oldItem == newItem

        private fun keyOf(item: ParagraphModel): Any? = when (item) {
            is ParagraphModel.NewsParagraph -> item.index
            is ParagraphModel.NewsImageParagraph -> item.imageUrl
            is ParagraphModel.RecommendNews -> item.news.id
            is ParagraphModel.RecommendCommonNews -> item.news.id
            is ParagraphModel.RecommendHotCommentNews -> item.news.id
            is ParagraphModel.NorPostItem -> item.news.id
            is ParagraphModel.EditorChoiceNewsItem -> item.news.id
            is ParagraphModel.AdItem -> item.id
            is ParagraphModel.AdItemParagraph -> item.id
            is ParagraphModel.AdItemRecommendNews -> item.id
            else -> null
        }
    }

    private companion object {
        const val TYPE_FIRST = 1
        const val TYPE_TEXT = 2
        const val TYPE_HTML = 3
        const val TYPE_IMAGE = 4
        const val TYPE_LAST = 5
        const val TYPE_POST = 6
        const val TYPE_NEWS = 7
        const val TYPE_EMPTY = 0

        fun readFontGear(): Int = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
            2
        }
    }

    @JvmName("updateWebView")
    fun setWebView(webView: NewsWebView?) {
        this.webView = webView
    }

    /**
     * Re-reads the chosen text size; the callers redraw the rows on the main thread (the paragraph refresh
     * calls this off it).
     */
    fun reloadFontGear() {
        fontGear = readFontGear()
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ParagraphModel.FirstParagraph -> TYPE_FIRST
        is ParagraphModel.NewsParagraph -> TYPE_TEXT
        is ParagraphModel.HtmlParagraph, is ParagraphModel.HtmlFirstParagraph -> TYPE_HTML
        is ParagraphModel.NewsImageParagraph -> TYPE_IMAGE
        is ParagraphModel.NewsLastParagraph, is ParagraphModel.NewsComplianceDisplayLastParagraph -> TYPE_LAST
        is ParagraphModel.PostDiscussItem -> TYPE_POST
        is ParagraphModel.RecommendNews, is ParagraphModel.RecommendCommonNews,
        is ParagraphModel.RecommendHotCommentNews, is ParagraphModel.NorPostItem,
        is ParagraphModel.EditorChoiceNewsItem -> TYPE_NEWS
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FIRST -> ParagraphHolder(
                activity, ParagraphBinding.inflate(inflater, parent, false),
                { v, d, e -> if (e != null) onClickLister(v, d, e) },
                { v, d, e -> if (e != null) onFailLoadImage(v, d, e) },
                headerView, webView
            )
            TYPE_TEXT -> TextContentHolder(activity, NewsParagraphBinding.inflate(inflater, parent))
            TYPE_HTML -> NewsWebViewHolder(activity, NewsWebViewBinding.inflate(inflater, parent, false), onClickLister)
            TYPE_IMAGE -> ImageViewHolder(activity, SafeShapeImageBinding.inflate(inflater, parent, false), onClickLister)
            TYPE_LAST -> NewsFooterHolder(activity, LikeShareBinding.inflate(inflater, parent, false), onClickLister)
            TYPE_POST -> PostHolder(activity, PostItemBinding.inflate(inflater, parent, false), onClickLister)
            TYPE_NEWS -> NewsCardHolder(
                activity, ItemRelateNewsBinding.inflate(inflater, parent, false), onFailLoadImage, onClickLister
            )
            else -> object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            }) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ParagraphModel.FirstParagraph -> (holder as ParagraphHolder).run {
                webView = this@NewsDetailAdapter.webView
                binding.followView.bind(item.news, fontGear) { v, d, e -> if (d != null) onClickLister(v, d, e) }
                bindContent(item)
                bindStatus(item, item.news.isShowFullContent())
                bindMedia(item.news)
            }
            is ParagraphModel.NewsParagraph -> (holder as TextContentHolder).setText(item.paragraph, fontGear)
            is ParagraphModel.HtmlFirstParagraph -> bindHtml(holder as NewsWebViewHolder, item.news, "")
            is ParagraphModel.HtmlParagraph -> {
                bindHtml(holder as NewsWebViewHolder, item.news, item.paragraph.ifEmpty { item.news.content })
                if (item.paragraph.isEmpty()) item.onLoadParagraph()
            }
            is ParagraphModel.NewsImageParagraph -> (holder as ImageViewHolder).binding.shapeImage.let {
                Glide.with(it).load(item.imageUrl).into(it)
                it.setOnDebouncedClickListener { v -> onClickLister(v, item, TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE) }
            }
            is ParagraphModel.NewsLastParagraph -> (holder as NewsFooterHolder).run {
                setContent(item.paragraph, fontGear)
                updateLikeShare(item.news, null)
            }
            is ParagraphModel.NewsComplianceDisplayLastParagraph -> (holder as NewsFooterHolder).run {
                setContent(item.paragraph, fontGear)
                updateLikeShare(item.news, null)
            }
            is ParagraphModel.PostDiscussItem -> (holder as PostHolder).bind(item.news, fontGear, true)
            is ParagraphModel.RecommendNews -> bindNews(holder as NewsCardHolder, item.news)
            is ParagraphModel.RecommendCommonNews -> bindNews(holder as NewsCardHolder, item.news)
            is ParagraphModel.RecommendHotCommentNews -> bindNews(holder as NewsCardHolder, item.news)
            is ParagraphModel.NorPostItem -> bindNews(holder as NewsCardHolder, item.news)
            is ParagraphModel.EditorChoiceNewsItem -> bindNews(holder as NewsCardHolder, item.news)
            else -> Unit
        }
    }

    private fun bindHtml(holder: NewsWebViewHolder, news: News, html: String) {
        holder.news = news
        holder.newsId = news.newsId
        if (html.isNotEmpty()) {
            // The page's progress reports DETAIL_SHOW_WEB_LOADED once it shows, through the row's click callback.
            holder.binding.webView.setProgressListener(WebProgressListener(holder, Ref.BooleanRef().apply { element = true }, Ref.BooleanRef().apply { element = true }))
            holder.binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    private fun bindNews(holder: NewsCardHolder, news: News) {
        holder.news = news
        holder.binding.title.text = news.title
        NewsUiUtils.loadNewsImage(holder.binding.image, news, 0) { v, data, event ->
            if (data != null) onFailLoadImage(v, data, event)
        }
        holder.binding.root.setOnDebouncedClickListener {
            onClickLister(it, news, TrackingEvent.CLICK_RELATE_NEWS)
        }
    }

    /** Cleanup the rows register (players, web views), run by the detail page before it goes. */
    val destroyActions = ArrayList<() -> Unit>()

    /** Rebinds the rows showing news of the same media as news, whose follow state changed. */
    fun updateNewsFollowed(news: News) {
        currentList.forEachIndexed { index, item ->
            val itemNews = when (item) {
                is ParagraphModel.FirstParagraph -> item.news
                is ParagraphModel.NewsLastParagraph -> item.news
                else -> null
            }
            if (itemNews != null && itemNews.mediaId == news.mediaId) {
                itemNews.followed = news.followed
                notifyItemChanged(index)
            }
        }
    }
}
