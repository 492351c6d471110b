package app.news.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsStyleSmallBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.NewsUiUtils
import app.util.TimeFormatter
import app.util.UpEventHelper
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.relate.RelateNewsActivity
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Holders are recycled, so bind resets visibility first and sets tvRelated's colour in both
 * branches.
 */
open class NewsSmallViewHolder(
    context: Context,
    rootBinding: NewsStyleSmallBinding,
    val onClickLister: (v: View, data: Any, action: TrackingEvent) -> Unit,
    val onFailLoadImage: (v: View, data: Any, action: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {
    var binding: NewsStyleSmallBinding = NewsStyleSmallBinding.bind(rootBinding.root)
    val context: Context = context

    open fun bindNews(
        news: News,
        keyword: String = "",
        cover: String = ""
    ) {
        // Defaults before the type switch: excerpt hidden and image shown. The branches below
        // override them.
        binding.llSmallContent.visibility = View.GONE
        binding.viewSmall.visibility = View.VISIBLE
        val smallImageView1: ShapeableImageView = binding.newsImageSmall
        val smallImageView2: ShapeableImageView = binding.newsImageSmall2

        smallImageView1.visibility = View.VISIBLE
        val smallTitle = binding.newsTitleSmall

        // An objType that matches no branch keeps smallImageView1 visible with its previous image.
        when (news.objType) {
            ObjTypeEnum.New.type -> {
                NewsUiUtils.loadNewsCoverImage(
                    smallImageView1, smallImageView2,
                    null, news, (onFailLoadImage as (View, Any?, TrackingEvent) -> Unit)
                )
                if (news.hasCover()) {
                    smallImageView1.visibility = View.VISIBLE
                    NewsUiUtils.loadNewsCoverImage(
                        smallImageView1, binding.newsImageSmall2,
                        null, news, (onFailLoadImage as (View, Any?, TrackingEvent) -> Unit)
                    )
                } else {
                    smallImageView1.visibility = View.GONE
                    binding.llSmallContent.visibility = View.VISIBLE
                    val tvContent = binding.tvSmallContent
                    // strip line breaks; fall back to the original text if nothing is left
                    val content = news.content?.let {
                        // CRLF is listed first so the pair goes as one match. For example,
                        // "a\r\nb\nc" becomes "abc". If the text has no breaks, or has only
                        // breaks, the original text is shown.
                        val matcher: Matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(it)
                        return@let (if (matcher.find()) {
                            matcher.replaceAll("")
                        } else {
                            ""
                        }).takeIf {
                            it.isNotEmpty()
                        } ?: it
                    } ?: ""
                    tvContent.text = content
                }
            }

            ObjTypeEnum.Post.type -> {
                val postImg = news.firstImg
                // isEmpty treats both null and "" as no image.
                if (!TextUtils.isEmpty(postImg)) {
                    binding.newsImageSmall.visibility = View.VISIBLE
// 设置新的占位图
                    val placeholder = PictureLoadingDrawable(binding.newsImageSmall.context)
                    ImageLoader.with(binding.newsImageSmall)
                        .load(postImg)
                        .placeholder(placeholder)
                        .into(binding.newsImageSmall)
                } else {
                    binding.newsImageSmall.visibility = View.GONE
                }
            }

            ObjTypeEnum.Discuss.type -> {
                smallImageView1.visibility = View.GONE
            }
        }

        if (news.hasSimilarityNews()) {
            val tvRelated = binding.tvRelated
            tvRelated.setTextColor(ContextCompat.getColor(tvRelated.context, R.color.c5))
            tvRelated.text = tvRelated.context.getString(R.string.App_Related_news) +
                    tvRelated.context.getString(R.string.App_More_Symbolic)

            NewsUiUtils.setOnDebouncedClickListener(tvRelated) {
                if (news.hasSimilarityNews()) {
                    UpEventHelper.reportSimpleEvent(
                        "NewsList_RelatedNews_Click"
                    )
                    RelateNewsActivity.start(tvRelated.context, news.newsId)
                }
            }
        } else {
            // The reset to t3 matters because a recycled holder may still carry c5 from an item
            // with related news, and so does dropping that item's related-news click.
            binding.tvRelated.setTextColor(ContextCompat.getColor(context, R.color.t3))
            binding.tvRelated.text = news.showMediaName
            binding.tvRelated.setOnClickListener(null)
            binding.tvRelated.isClickable = false
        }

        smallTitle.text = news.showTitle

        smallTitle.tag = news.id
        bindFooter(news)
        // A new listener on each bind makes a click act on the item currently bound.
        binding.root.setOnClickListener(NewsClickListener3(news, this))
    }

    /**
     * Cancels pending loads on both image views. Any exception is printed and ignored.
     */
    fun clearImages() {
        try {
            val binding2 = ImageLoader.with(binding.newsImageSmall)
            binding2.clear(binding.newsImageSmall)
            ImageLoader.with(binding.newsImageSmall2).clear(binding.newsImageSmall2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both icons hide only when both counts are 0. For example, likes 5 and comments 0 shows both
     * icons and "5", with the comment text INVISIBLE so the layout keeps its space.
     */
    fun bindFooter(news: News) {
        val showLikeCount: Int = news.showLikeCount
        val showCommentCount: Int = news.showCommentCount
        if (showLikeCount == 0 && showCommentCount == 0) {
            binding.tvSmallLike.visibility = View.GONE
            binding.ivSmallLike.visibility = View.GONE
            binding.tvSmallComment.visibility = View.GONE
            binding.ivSmallComment.visibility = View.GONE
        } else {
            binding.ivSmallLike.visibility = View.VISIBLE
            binding.ivSmallComment.visibility = View.VISIBLE
            if (showLikeCount != 0) {
                binding.tvSmallLike.visibility = View.VISIBLE
                binding.tvSmallLike.text =
                    TimeFormatter.formatCount(showLikeCount.toLong())
            } else {
                binding.tvSmallLike.visibility = View.INVISIBLE
            }
            if (showCommentCount != 0) {
                binding.tvSmallComment.visibility = View.VISIBLE
                binding.tvSmallComment.text =
                    TimeFormatter.formatCount(showCommentCount.toLong())
            } else {
                binding.tvSmallComment.visibility = View.INVISIBLE
            }
        }
        // If both flags are set, the video icon wins over the voice icon.
        if (news.isVideoNews()) {   //media
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews()) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }

        val smallTitle = binding.newsTitleSmall
        // Only isRead equal to 1 counts as read. Any other value uses t1.
        if (news.isRead == 1) {
            smallTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            smallTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

}
