/*
 * Binds one news row into the shared NewsBaseBinding views. bindNews stores the item, toggles the
 * related-news link and location line, and chooses either the single cover or a strip of two or
 * three cover tiles built by bindCoverImages. It then sets the title, calls bindFooter for the
 * type icon, like/share state, read color and comment area, and resets the root touch and click
 * listeners. Comment clicks reach onClickLister as CLICK_NEW_LIST_COMMENT. clearImages lets the
 * owner cancel pending loads on the two image views. bindNews and bindFooter are open so
 * subclasses can change either step.
 */
package app.news.adapter

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsBaseBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.UpEventHelper
import app.util3.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.relate.RelateNewsActivity

open class NewsItemViewHolder(
    val context: Context,
    protected val rootBinding: NewsBaseBinding,
    val onClickLister: (view: View, model: Any, event: TrackingEvent) -> Unit,
    val onFailLoadImage: (view: View, model: Any, event: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {

    /**
     * Created in init from the same root view that rootBinding wraps; bindFooter still uses
     * rootBinding for the footer.
     */
    lateinit var binding: NewsBaseBinding
    /**
     * Last item passed to bindNews; null until the first bind.
     */
    var news: News? = null

    init {
        binding = NewsBaseBinding.bind(rootBinding.root)
    }

    /**
     * An empty or null fromTab skips the display-area lookup entirely, so the location line hides;
     * a null listId is passed on as an empty string.
     */
    open fun bindNews(news: News, fromTab: String? = "", listId: String? = "") {
        this.news = news

        if (news.hasSimilarityNews()) {
            binding.tvRelate.run {
                visibility = View.VISIBLE
                // The label is the related-news string followed by the "more" symbol string.
                text = context.getString(R.string.App_Related_news) + context.getString(R.string.App_More_Symbolic)
                // RelatedNewsClickListener is itself a (View) -> Unit, so it can be handed to the
                // debounced click helper directly.
                setOnDebouncedClickListener(RelatedNewsClickListener(this, news))
            }
        } else {
            binding.tvRelate.visibility = View.GONE
        }
        binding.tvTime.text = news.getPublish(context)

        // Example: fromTab "" or null gives displayArea "", which hides the city name, location
        // icon and dot below.
        val displayArea = if (TextUtils.isEmpty(fromTab)) "" else news.getDisplayArea(fromTab ?: "", listId ?: "")

        // The city name, icon and dot always change visibility together.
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

        // Nullable var so the multi-cover branch can null it and skip the single-cover load.
        var img: android.widget.ImageView? = binding.newsImage
        val tvMediaNewsDuration = binding.newsImageTop
        val tvNewsTitle = binding.newsTitle

        // Reparsed from JSON on every bind; a null result becomes an empty list, so coverSize is 0
        // and the single-image path runs.
        news.coverList = news.getCoverListFromJson() ?: arrayListOf()

        val coverSize = news.coverList.size
        // Two or more covers on a non-media item take the multi-cover layout; three or more use
        // three tiles. Clearing img skips the single-cover load. Otherwise a recycled row's
        // covers give way to the single image again.
        if (coverSize > 1 && !news.isMediaNews()) {
            binding.newsImage.visibility = View.GONE
            // Example: 5 covers give isThreeCover true, yet only covers 0, 1 and 2 are shown; 2
            // covers give two tiles from covers 0 and 1.
            bindCoverImages(coverSize > 2, news)
            img = null
        } else {
            binding.coverContent.visibility = View.GONE
            binding.newsImage.visibility = View.VISIBLE
        }

        // 加载封面图片
        if (img != null) {
            // The single cover loads into newsImage with newsImageTop passed alongside and no
            // third view; the failure callback is cast to a type that accepts a null model.
            NewsUiUtils.loadNewsCoverImage(img, tvMediaNewsDuration, null, news, (onFailLoadImage as (View, Any?, TrackingEvent) -> Unit))
        }
        tvNewsTitle.text = news.title
        tvNewsTitle.tag = news.id

        // 底部区域 Footer
        bindFooter(news)

        // ==== 事件绑定 ====
        // 触摸事件
        binding.root.setOnTouchListener(RootTouchListener(this))
        // 点击事件
        binding.root.setOnClickListener(NewsReadClickListener(news, this))
    }

    /**
     * 清除图片，如果有正在加载的图片，防止图片后面出来
     */
    fun clearImages() {
        // If clearing the first view throws, the second is not cleared; the exception is printed
        // and the call returns normally.
        try {
            ImageLoader.with(binding.newsImage).clear(binding.newsImage)
            ImageLoader.with(binding.newsImageTop).clear(binding.newsImageTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 绑定资讯的底部区域
     */
    open fun bindFooter(news: News) {
        // 媒体类型图标
        if (news.isVideoNews()) {
            // Video is checked first, so an item reporting both video and voice shows the video
            // icon.
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews()) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }

        // 喜欢分享的状态
        binding.likeShareView.bindNews(news)

        // 是否已读
        if (news.isRead == 1) {
            // Only isRead == 1 dims the title to t3; any other value sets t1, which also resets a
            // recycled row.
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }

        // 评论区域
        rootBinding.footerView.bindNewsDefault(news) {
            // The footer hands back its clicked view as it; the news being bound goes along as the
            // model.
            onClickLister.invoke(
                it,
                news,
                TrackingEvent.CLICK_NEW_LIST_COMMENT
            )
        }
    }

    /**
     * Tiles are created and sized in code on every call; the last tile shows cover 1 in the
     * two-tile case and cover 2 in the three-tile case.
     */
    fun bindCoverImages(isThreeCover: Boolean, news: News) {
        // The row's cover strip holds this item's tiles only; a recycled row drops the old ones.
        binding.coverContent.removeAllViews()
        binding.coverContent.visibility = View.VISIBLE
        // Usable width is the screen width minus 16dp per side. Example: a 1080px screen at 3px
        // per dp gives 1080 - 96 = 984px, and every tile's height is 984 / 1.7826 ≈ 552px.
        var array = NewsUiUtils.getScreenSize(context)
        var width = (array.x - NewsUiUtils.dpToPx(16) * 2).toFloat()
        var height = width / 1.7826f
        // The subtracted gap equals the margins set below: 1dp + 1dp between each pair of tiles,
        // so 4dp across three tiles and 2dp across two. Continuing the example, three tiles are
        // (984 - 12) / 3 = 324px wide.
        var cw = if (isThreeCover) {
            (width - NewsUiUtils.dpToPx(4)) / 3
        } else {
            (width - NewsUiUtils.dpToPx(2)) / 2
        }
        // A single placeholder drawable, sized to one tile, is shared by every tile in the row.
        var d: LayerDrawable? = if (isThreeCover) {
            CommonUtils.getFirstLayer(
                context,
                cw.toInt(),
                height.toInt(),
                R.drawable.icon_picture_loading_small, R.color.c1_1
            )
        } else {
            CommonUtils.getSecondLayer(
                context,
                cw.toInt(),
                height.toInt(),
                R.drawable.icon_picture_loading_small, R.color.c1_1
            )
        }

        // Index of the cover shown in the last tile; raised to 2 when a middle tile exists.
        var coverIndex2 = 1
        var coverImg1 = ShapeableImageView(context)
        coverImg1.layoutParams = LinearLayout.LayoutParams(cw.toInt(), height.toInt())
        if (coverImg1.layoutParams is LinearLayout.LayoutParams) {
            (coverImg1.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, NewsUiUtils.dpToPx(1).toInt(), 0)
        }
        val shapeAppearanceModel = coverImg1.shapeAppearanceModel
        val shapeAppearanceModelBuild = shapeAppearanceModel.toBuilder()
        // Only the first tile's left corners and the last tile's right corners are rounded by 4dp,
        // so the middle tile keeps square corners and the strip reads as one rounded block.
        shapeAppearanceModelBuild.setTopLeftCornerSize(NewsUiUtils.dpToPx(4).toFloat())
        shapeAppearanceModelBuild.setBottomLeftCornerSize(NewsUiUtils.dpToPx(4).toFloat())
        coverImg1.shapeAppearanceModel = shapeAppearanceModelBuild.build()
        // Loads use the application context, so Glide ties these requests to the application
        // lifecycle rather than to a screen; clearImages does not touch these tiles.
        Glide.with(NewsApplication.instance)
            .load(news.getCoverByIndex(0))
            .placeholder(d)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(coverImg1)
        binding.coverContent.addView(coverImg1)

        if (isThreeCover) {
            coverIndex2 = 2
            var coverImg2 = ShapeableImageView(context)
            coverImg2.layoutParams = LinearLayout.LayoutParams(cw.toInt(), height.toInt())
            if (coverImg2.layoutParams is LinearLayout.LayoutParams) {
                (coverImg2.layoutParams as LinearLayout.LayoutParams).setMargins(
                    NewsUiUtils.dpToPx(1).toInt(),
                    0,
                    NewsUiUtils.dpToPx(1).toInt(),
                    0
                )
            }
            Glide.with(NewsApplication.instance)
                .load(news.getCoverByIndex(1))
                .placeholder(d)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(coverImg2)
            binding.coverContent.addView(coverImg2)
        }

        // The last tile gets a 1dp left margin only, closing the gap count used for cw.
        var coverImg3 = ShapeableImageView(context)
        coverImg3.layoutParams = LinearLayout.LayoutParams(cw.toInt(), height.toInt())
        if (coverImg3.layoutParams is LinearLayout.LayoutParams) {
            (coverImg3.layoutParams as LinearLayout.LayoutParams).setMargins(
                NewsUiUtils.dpToPx(1).toInt(),
                0,
                0,
                0
            )
        }
        val shapeAppearanceModel2 = coverImg3.shapeAppearanceModel
        val shapeAppearanceModelBuild2 = shapeAppearanceModel2.toBuilder()
        shapeAppearanceModelBuild2.setTopRightCornerSize(NewsUiUtils.dpToPx(4).toFloat())
        shapeAppearanceModelBuild2.setBottomRightCornerSize(NewsUiUtils.dpToPx(4).toFloat())
        coverImg3.shapeAppearanceModel = shapeAppearanceModelBuild2.build()
        Glide.with(NewsApplication.instance)
            .load(news.getCoverByIndex(coverIndex2))
            .placeholder(d)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(coverImg3)
        binding.coverContent.addView(coverImg3)
    }

    /**
     * 相关新闻入口的点击：上报事件并打开相关新闻页
     */
    class RelatedNewsClickListener(private val textView: TextView, private val news: News) :
        (View) -> Unit {
        /**
         * The activity starts from the related label's context, not from the clicked view's, keyed
         * by news.newsId.
         */
        override operator fun invoke(v: View) {
            UpEventHelper.reportSimpleEvent("NewsList_RelatedNews_Click")
            RelateNewsActivity.start(textView.context, news.newsId)
        }

    }
}
