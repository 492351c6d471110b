/*
 * Shows a news item's action row, with like, comment and share controls and their counts, and
 * optionally one hot comment beneath it. The showHotComment attribute decides whether the comment
 * may appear. The constructor wires the click handlers once and hands each one this view, so they
 * read news, listener and the lottie fields at click time; a bind must run before a click can act
 * on an item. bindNewsDefault, bind, bindPostComment and shareNews all call bindNews, which
 * rewrites every count, icon and visibility from the News on each call, so a reused row shows the
 * current item.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.HotCommentActionBinding
import app.ui.task.HotCommentItemClick
import app.ui.task.OpenCommentsAction
import app.ui.task.ShareClickAction
import app.util.BlockUserHelper
import app.util.HeaderThemeHelper
import app.util.dpToPx
import app.util.TimeFormatter.formatCount
import app.util.TimeFormatter.formatRelativeTime
import app.util.setOnDebouncedClickListener
import com.airbnb.lottie.LottieAnimationView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import app.net.errors.UserSession

class NewsHotCommentView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {


    /**
     * Assigned in init once the layout is inflated; every bind step and click handler reaches the
     * child views through it.
     */
    internal var binding: HotCommentActionBinding

    /**
     * Null until the first bind and replaced on each bind, so handlers on a reused row act on the
     * item bound last.
     */
    internal var news: News? = null
    /**
     * The caller's callback from the latest bind, exposed to handlers as onActionListener; it may
     * be null.
     */
    internal var listener: ((view: View) -> Unit)? = null
    /**
     * Read from the view's styled attribute, defaulting to true; when false, bindNews hides the
     * hot comment block whatever the item holds.
     */
    internal var showHotComment = true

    private var showLottie = false
    internal var lottieView: LottieAnimationView? = null
    /**
     * Pixel width for the like animation, computed from 100 dp at construction; setLOTTIE_WIDTH
     * can change it afterwards.
     */
    var LOTTIE_WIDTH = dpToPx(100).toInt()

    /** The like animation's size, under the name the click listener reads. */
    val lottieWidth: Int
        get() = LOTTIE_WIDTH


    init {

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.NewsHotCommentView)
        // If reading the attribute throws, the stack trace is printed and showHotComment keeps its
        // true default; the finally block recycles the typed array either way.
        try {
            showHotComment =
                typedArray.getBoolean(0, true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }

        // Inflated without attaching so its layout params are built for this parent, then added by
        // hand as a child.
        val newView =
            LayoutInflater.from(context).inflate(R.layout.layout_news_hot_comment_view, this, false)
        addView(newView)
        binding = HotCommentActionBinding.bind(newView)

        // Each listener is given this view rather than an item, so rebinding needs no
        // re-registration.
        binding.llComment.setOnDebouncedClickListener(HotCommentItemClick(this))
        binding.llLike.setOnDebouncedClickListener(NewsHotCommentLikeClickListener(this))

        binding.llShare.setOnDebouncedClickListener(ShareClickAction(this, context))

        binding.tvComment.setOnDebouncedClickListener(OpenCommentsAction(this, context))

    }


    fun bindNewsDefault(news: News, listener: ((view: View) -> Unit)?) {
        bindNews(news, true, listener)
    }

    /**
     * With show false, the three action buttons are hidden but the count text may stay, and the
     * outcome also decides whether the whole view collapses.
     */
    fun bindNews(news: News, show: Boolean, listener: ((view: View) -> Unit)?) {
        this.news = news
        this.listener = listener

        // news分享狀態處理
        if (news.canShare()) {
            binding.icShare.alpha = 1f
        } else {
            // An item that cannot be shared keeps its share icon, dimmed to 30% rather than
            // hidden.
            binding.icShare.alpha = .3f
        }
        // news點贊狀態處理
        if (news.liked()) {
            binding.ivLike.setImageResource(R.drawable.ic_fabulous_selector)
        } else {
            binding.ivLike.setImageResource(R.drawable.ic_fabulous_normal)
        }
        // news點贊及評論數UI處理
        if (news.showLikeCount > 0) {
            // A count of exactly 1 takes the singular string and any other positive count the
            // plural; each tip gets a leading space so it sits after the number.
            binding.tvLikeCount.text = formatCount(news.showLikeCount.toLong())
            if (news.showLikeCount == 1) {
                binding.tvLikeCountTip.text =
                    " ${context?.getString(R.string.App_Comment_LikeNum_Odd)}"
            } else {
                binding.tvLikeCountTip.text =
                    " ${context?.getString(R.string.App_Comment_LikeNum)}"
            }
            binding.tvLikeCount.visibility = VISIBLE
            binding.tvLikeCountTip.visibility = VISIBLE
        } else {
            // Zero likes removes the like count from the layout (GONE), while zero comments below
            // only makes it INVISIBLE and keeps its space.
            binding.tvLikeCount.visibility = GONE
            binding.tvLikeCountTip.visibility = GONE
        }

        if (news.showCommentCount > 0) {
            binding.tvCommentCount.text = formatCount(news.showCommentCount.toLong())
            if (news.showCommentCount == 1) {
                binding.tvCommentCountTip.text =
                    " ${context?.getString(R.string.App_Comment_Commentstotle_Odd)}"
            } else {
                binding.tvCommentCountTip.text =
                    " ${context?.getString(R.string.App_Comment_Commentstotle)}"
            }
            binding.tvCommentCount.visibility = VISIBLE
            binding.tvCommentCountTip.visibility = VISIBLE
        } else {
            binding.tvCommentCount.visibility = INVISIBLE
            binding.tvCommentCountTip.visibility = INVISIBLE
        }
        // Shown only when both counts are positive; for example, 3 likes and 0 comments leave the
        // like text visible, the comment text invisible and this view gone.
        binding.tvLikeComment.visibility =
            if (news.showLikeCount == 0 || news.showCommentCount == 0) GONE else VISIBLE

        if (showHotComment) {
            // Parsed from the item on each bind; a null result hides the block.
            val hotComment = news.getHotCommentFromJson()
            if (hotComment != null) {
                binding.avatar.setAvatar(
                    hotComment.avatar,
                    hotComment.userName,
                    HeaderThemeHelper.backgroundForId(hotComment.userId),
                    17f
                )
                binding.tvName.text = hotComment.userName
                val user = UserSession.getCurrentUser()
                // Marks the comment as the signed-in user's own; with no current user there is no
                // mark.
                binding.tvMe.visibility =
                    if (user != null && hotComment.userId == user.id) View.VISIBLE else View.GONE

                // The time alone when city is empty; otherwise the relative time, then "  ·  ",
                // then the city.
                val relativeU = if (hotComment.city.isEmpty())  binding.time.let { formatRelativeTime(it.context, hotComment.createTime) } else {
                    binding.time.let { timeView ->
                        (formatRelativeTime(timeView.context, hotComment.createTime)) + "  ·  " +
                                hotComment.city
                    }
                }


                binding.time.text = relativeU

                binding.tvComment.text = hotComment.content
                // The content is set first so this check reads the displayed text; the block
                // appears only with non-empty text from an author who is not blocked.
                if (binding.tvComment.text.isNotEmpty() && !BlockUserHelper.isUserBlocked(hotComment.userId)) {
                    binding.llHotComment.visibility = VISIBLE
                } else {
                    binding.llHotComment.visibility = GONE
                }
            }else{
                binding.llHotComment.visibility = GONE
            }

        } else {
            binding.llHotComment.visibility = GONE
        }


        if (!show) {
            binding.llComment.visibility = GONE
            binding.llLike.visibility = GONE
            binding.llShare.visibility = GONE
            // With the buttons hidden, the row stays only if the count step above left a like or
            // comment tip visible; for example, 0 likes and 0 comments hide it.
            if (binding.tvLikeCountTip.visibility == VISIBLE || binding.tvCommentCountTip.visibility == VISIBLE) {
                binding.llAction.visibility = VISIBLE
            } else {
                binding.llAction.visibility = GONE
            }
        } else {
            binding.llAction.visibility = VISIBLE
        }
        // Hide the whole view when neither the action row nor the comment text is shown
        if (binding.llAction.visibility != VISIBLE && binding.tvComment.visibility != VISIBLE) {
            visibility = GONE
        }

    }

    /** The action row's binding and the like animation laid over it, as the animation listener reads them. */
    internal val actionBinding: HotCommentActionBinding?
        get() = binding

    internal val maskView: View?
        get() = lottieView

    /** The listener handed in by bindNews. */
    internal val onActionListener: ((view: View) -> Unit)?
        get() = listener

    /** Set by holders that show this row on a news detail screen. */
    var isDetailMode = false

    /** Whether the view sits on the news detail screen (its comments open without a new detail). */
    internal val isDetailPage: Boolean
        get() {
            // A holder's isDetailMode wins; otherwise the wrapper chain is walked, because a
            // view's context may wrap the activity rather than be it.
            if (isDetailMode) return true
            var ctx: android.content.Context? = context
            while (ctx is android.content.ContextWrapper) {
                if (ctx is com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity) return true
                // The loop ends once baseContext is no longer a ContextWrapper, and false is
                // returned.
                ctx = ctx.baseContext
            }
            return false
        }

    /** After a share the news counts one share more, and the row is bound again. */
    fun shareNews(news: News, listener: ((view: View) -> Unit)?) {
        // Changes the caller's News in place, so anyone holding it sees the new count; the rebind
        // passes true, which shows the buttons.
        news.showShareCount = news.showShareCount + 1
        bindNews(news, true, listener)
    }

    /** A post card's action row: compact cards bind without the hot comment. */
    fun bindPostComment(news: News, compact: Boolean, listener: ((view: View) -> Unit)?) =
        bindNews(news, !compact, listener)

    /** The like animation's size, in the setter form the media list calls. */
    @JvmName("setLottieWidthValue")
    fun setLOTTIE_WIDTH(width: Int) {
        // The @JvmName keeps this method from clashing on the JVM with the setter Kotlin generates
        // for the LOTTIE_WIDTH property.
        LOTTIE_WIDTH = width
    }

    /** bindNews in the form the election discussion card calls it. */
    fun bind(news: News, show: Boolean, listener: ((view: View) -> Unit)?) = bindNews(news, show, listener)
}
