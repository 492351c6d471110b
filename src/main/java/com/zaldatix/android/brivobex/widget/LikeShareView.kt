/*
 * A ConstraintLayout that shows a news item's footer in one of two forms, chosen by the first
 * attribute of its LikeShareView styleable. Value 0 gives a list row with time, media avatar and
 * report button. Any other value gives a detail bar with like, share, comment and write buttons,
 * and value 2 also shows a hot comment. bindNews stores the news and bindData fills whichever
 * binding was inflated. onLikeClick flips the like locally, then saves it and posts LikeShareEvent
 * (updateLikeShare), uploads it and posts UpLoadNewsLikeSuccess (upLoadNewsLike), notifies the
 * listener and rebinds. The companion holds one NewsReportDialog shared by every view in the
 * process, and fire-and-forget IO coroutines for the news actions.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.http.api.ApiDelegate
import app.net.errors.UserSession
import app.binding.AvatarRowBinding
import app.binding.ShareActionBinding
import app.push.NoInterestedCacheCoroutine
import ui.dialog.NewsReportDialog
import display.ScreenUtil
import app.bus.EventBus
import app.bus.EventBusHolder
import app.lifecycle.ImageLoader
import imagerequest.ImageRequestListener
import app.ui.task.CommentOpenHandler
import app.ui.task.LikeShareHideAction
import app.ui.task.LikeShareResetAction
import app.ui.task.LikeShareShowAction
import app.ui.task.LikeShareUpdateAction
import app.ui.task.PopupDismissListener
import app.repository.offline.NewsRepository
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import app.util.AppScopes
import app.util.BlockUserHelper
import app.util.CrashReporter
import app.util.HeaderThemeHelper
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.TimeFormatter
import app.util.UpEventHelper

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.UpLoadNewsLikeSuccess
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.HashMap
import java.util.UUID

class LikeShareView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Only viewType 2 fills the hot comment block in bindData; any other non-zero value gets the
     * detail bar without it.
     */
    private val TYPE_DETAIL = 2

    init {
        NewsUiUtils.dpToPx(100)
    }

    companion object LikeShareHelper {
        /**
         * One dialog instance serves all callers, so showDialog and showDialogWithCallback both
         * re-point its news and callback before each show.
         */
        private var likeShareDialog = NewsReportDialog()

        /** The companion under the name the list item views reach it by. */
        val helper: LikeShareHelper get() = this

        /** Opens the report sheet for the news, tagged with where it was opened from. */
        fun report(context: Context?, news: News, referFrom: String) = showDialog(context, news, referFrom)

        /** Marks the news not interesting: stored and announced here, then sent to the server. */
        fun notInterestedRequest(news: News) {
            // Each call builds a fresh IO scope that nothing here cancels, so the work goes on
            // after the calling screen is gone; failures go to AppScopes.exceptionLogger instead
            // of the caller.
            CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
                NoInterestedCoroutine(news).invokeSuspend()
            }
        }

        /** The news detail's dislike: stored, announced, then sent as not interested (v3). */
        fun markNotInterested(news: News) {
            CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
                NoInterestedV3Coroutine(news).invokeSuspend()
            }
        }

        /** The news detail's like of the story itself: stored, then sent as interested (v3). */
        fun markInterested(news: News) {
            CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
                NewsInterestedV3Coroutine(news).invokeSuspend()
            }
        }

        /**
         * Same lookup as getFragmentManager under a second name.
         */
        fun findFragmentManager(context: Context?): FragmentManager? = getFragmentManager(context)

        /**
         * updateLikeShare in its default-argument form: mask bit 2 leaves isFromViewSelf to its
         * default (true), bit 4 leaves recordLike to its default (true); an argument given
         * explicitly was false.
         */
        fun updateLikeShareDefault(news: News?, mask: Int) =
            updateLikeShare(news, mask and 2 != 0, mask and 4 != 0)

        /** Shares the news through the share apps, when it may be shared. */
        fun share(context: Context, news: News, from: String) {
            // A news item that cannot be shared is skipped with no event and no toast, unlike
            // onShareClick, which explains why with a toast.
            if (!news.canShare()) return
            // The event keys, including "Loction", are sent exactly as written, so changing them
            // changes what the analytics side receives.
            UpEventHelper.reportEventVarargs(
                "Share_Click", "Loction", from,
                "NewsID", news.newsId.toString(),
                "KeyWord", news.reportKeyword
            )
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)
            NewsUiUtils.openShareApp(context, news)
        }

        /**
         * Unlike updateLikeShare, this form has no defaults, so both flags must be given.
         */
        fun updateNewsState(news: News?, isFromViewSelf: Boolean, recordLike: Boolean) = updateLikeShare(news, isFromViewSelf, recordLike)

        /** The report sheet with the caller handling block (1) and report (2) itself. */
        fun showBlockReportMenu(
            context: Context?,
            news: News,
            referFrom: String,
            callback: ((Int, FragmentActivity, News) -> Unit)?
        ) = showDialogWithCallback(context, news, referFrom, callback)

        /** Reports the news as fake (the report sheet's fake-news row). */
        fun reportRequest(news: News) {
            CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
                ReportFakeNewsAction(news).reportFakeNews()
            }
        }

        /**
         * Does nothing when the view has no news bound; the intent is started from the view's own
         * context.
         */
        fun openCommentList(view: LikeShareView, openFromHotComment:Boolean) {
            view.let {
                val news = it.news
                news?.let { n->
                    val context = view.context
                    val objType = n.objType
                    val newsId = n.newsId
                    val intent :Intent = CommentListActivity.createIntent(view.context, objType, newsId, openFromHotComment, false)
                    context.startActivity(intent)
                }
            }

        }

        /**
         * 将事件处理转移到异步线程
         */
        fun updateLikeShare(news: News?, isFromViewSelf: Boolean = true, recordLike: Boolean = true) {
            news?.let {
                // The interaction and LIKE task are recorded on the calling thread and only when
                // the news is liked at call time; nothing here reverses them on an unlike.
                if (recordLike && it.liked()) {
                    UpEventHelper.recordInterAct("${it.newsId}_like")
                    updateTaskItem(TaskEnum.LIKE, it.newsId)
                }

                // 使用CoroutineScope在Dispatchers.IO线程中执行后台工作
                CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
                    // 将新闻数据保存到数据库
                    NewsRepository.saveNews(it)
                    // This main-thread launch is not awaited, so the event below may be posted
                    // before it runs.
                    AppScopes.mainScope.launch {
                        NoInterestedCacheCoroutine(it.newsId)
                    }
                    // 发出事件以更新数据
                    val likeShareEvent = LikeShareEvent(it, isFromViewSelf)
                    // With no EventBusHolder available the event is dropped silently, while the
                    // database save above has already happened.
                    EventBusHolder.eventBus?.let { eventBus ->
                        eventBus.postEvent(
                            false,
                            LikeShareEvent::class.java.name,
                            likeShareEvent
                        )
                    }
                }
            }
        }

        /**
         * 上传新闻的点赞状态
         * @param news 新闻对象
         */
        fun upLoadNewsLike(news: News?) {
            // 检查新闻对象是否为空
            if (news == null) {
                return
            }
            // 使用CoroutineScope在Dispatchers.IO线程中执行后台工作
            CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
                // 准备请求参数
                val params = HashMap<String, String>().apply {
                    put("obj_type", news.objType.toString())  // 设置新闻类型
                    put("news_id", news.newsId.toString())  // 设置新闻ID
                    // This reads the state when the coroutine runs, after onLikeClick has flipped
                    // it. For example, an unliked item that is tapped becomes isLiked 1 and is
                    // sent with cancel "0".
                    put("cancel", if (news.liked()) "0" else "1")  // 设置取消标志
                    // A new UUID per request, so two uploads of the same state still carry
                    // different client_id values.
                    put("client_id", UUID.randomUUID().toString())  // 生成客户端ID
                }
                // 调用API上传新闻点赞信息
                val rsp = ApiDelegate.request {
                    likeNews(params)
                }
                // 检查响应是否成功
                if (rsp.data?.isCodeOk() == true) {
                    val eventBus: EventBusHolder? = EventBusHolder.eventBus
                    val loadNewsLikeSuccess = UpLoadNewsLikeSuccess(news.newsId)
                    eventBus?.postEvent(false, UpLoadNewsLikeSuccess::class.java.name, loadNewsLikeSuccess)
                }
            }
        }

        /**
         * The AppCompatActivity check must come first: an Activity is itself a
         * ContextThemeWrapper, and unwrapping it would skip past it. Only
         * android.view.ContextThemeWrapper layers are unwrapped; any other context ends the search
         * with null.
         */
        fun getFragmentManager(context: Context?): FragmentManager? {
            return if (context is AppCompatActivity) {
                context.supportFragmentManager
            } else if (context is ContextThemeWrapper) {
                getFragmentManager(context.baseContext)
            } else null
        }

        fun showDialog(context: Context?, news: News, referFrom: String) {
            // Because the instance is shared, a dialog still showing for other news is dismissed
            // before it is pointed at this one.
            if (likeShareDialog.isVisible) {
                likeShareDialog.dismiss()
            }
            likeShareDialog.news = news
            // Without a fragment manager the method returns with the new news already set on the
            // dialog, but nothing is shown.
            val manager = getFragmentManager(context) ?: return
            // The shared dialog may still hold a callback from an earlier showDialogWithCallback;
            // clearing it keeps that caller's handling from running here.
            likeShareDialog.reportCallback = null  // 确保没有回调
            likeShareDialog.showDialog(manager, referFrom)
        }
        
        fun showDialogWithCallback(context: Context?, news: News, referFrom: String, callback: ((Int, FragmentActivity, News) -> Unit)?) {
            if (likeShareDialog.isVisible) {
                likeShareDialog.dismiss()
            }
            likeShareDialog.news = news
            val manager = getFragmentManager(context) ?: return
            // A null callback here acts the same as showDialog.
            likeShareDialog.reportCallback = callback
            likeShareDialog.showDialog(manager, referFrom)
        }
    }

    /**
     * onLikeClick calls this after the local like toggle, before the view rebinds.
     */
    interface LikeShareListener {
        fun onNewsChanged(news: News)
    }

    /**
     * Read once in init from the styleable; 0 selects the list row and any other value the detail
     * bar.
     */
    private var viewType = 0
    var news: News? = null
    var source = "NewsList"
    /**
     * Built on the first like in a detail view and kept for later likes, so the inflated layout
     * and its animator listener are reused.
     */
    internal var popupWindow : PopupWindow? = null
    var listener: LikeShareListener? = null

    /**
     * Set at most once, through setClickListener.
     */
    lateinit var onClickLister: ((Int) -> Unit)
    /**
     * After init exactly one of these two bindings is non-null, chosen by viewType; code using
     * them goes through ?. or let.
     */
    private var listBinding: AvatarRowBinding? = null
    var detailBinding: ShareActionBinding? = null


    init {
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.LikeShareView
        )
        // Index 0 is the styleable's first attribute; a view without it defaults to 0, the list
        // row.
        viewType = typedArray.getInteger(0, 0)
        typedArray.recycle()
        if (viewType != 0) {
            // attachToRoot is true, so the bar's views become children of this ConstraintLayout.
            detailBinding = ShareActionBinding.inflate(LayoutInflater.from(context), this, true)
            detailBinding?.run {
                // Each button gets its own handler object holding this view, and its clicks pass
                // through the debounced click setter.
                actionLike.setOnDebouncedClickListener(LikeShareUpdateAction(this@LikeShareView))
                actionShare.setOnDebouncedClickListener(LikeShareResetAction(this@LikeShareView))
                actionComment.setOnDebouncedClickListener(LikeShareHideAction(this@LikeShareView))
                actionWrite.setOnDebouncedClickListener(LikeShareShowAction(this@LikeShareView))
                commentLayout.setOnDebouncedClickListener(CommentOpenHandler(this@LikeShareView))
            }
        } else {
            listBinding = AvatarRowBinding.inflate(LayoutInflater.from(context), this, true)
            listBinding?.run {
                ivReport.setOnDebouncedClickListener(LikeShareViewClickListener(this@LikeShareView))
            }
        }
    }

    /**
     * The listener is only replaced when one is passed, so a later bind without one keeps the
     * earlier listener.
     */
    fun bindNews(news: News, needFresh: Boolean = true, lis : LikeShareListener? = null) {
        if (lis != null) {
            listener = lis
        }
        this.news = news
        bindData(needFresh)
    }

    /** Opens the comment list of this view's news (the comment and write buttons). */
    fun openCommentList(openFromHotComment: Boolean) = LikeShareHelper.openCommentList(this, openFromHotComment)

    /** bindNews in the form the post cards call it (fresh or not). */
    fun updateNews(news: News, needFresh: Boolean) = bindNews(news, needFresh)

    /** bindNews with a fresh bind, in the form the news footer calls it. */
    fun bindNews(news: News, lis: LikeShareListener?) = bindNews(news, true, lis)

    /**
     * The first listener set wins; later calls are ignored because the lateinit is already
     * initialized.
     */
    fun setClickListener(onClick: ((Int) -> Unit)) {
        if (!::onClickLister.isInitialized) {
            onClickLister = onClick
        }
    }

    /**
     * Only detail views have tvComment. A zero count uses INVISIBLE rather than GONE, so the bar
     * keeps its spacing.
     */
    fun setCommentCount(count:Int) {
        detailBinding?.let {
            if (count==0) {
                it.tvComment.visibility = View.INVISIBLE
            } else {
                it.tvComment.visibility = View.VISIBLE
                val commentCount = TimeFormatter.formatCount(count)
                it.tvComment.text = commentCount
                // The pill is sized from the glyph bounds of the newly set text. For example, text
                // 30px wide at density 2 gives bounds 0..50 wide and text height + 4 tall.
                var rect: Rect = measureText(it.tvComment)
                val width = rect.width()
                val height = rect.height()
                val drawable = getBgDrawable().mutate()
                val padding = ScreenUtil.dpToPx(10.0f) + width
                drawable.setBounds(0, 0, padding, ScreenUtil.dpToPx(2.0f) + height)
                it.tvComment.background = drawable
                it.tvComment.requestLayout()
            }
        }
    }

    fun onLikeClick() {
        val news = news ?: return
        // The like animation popup appears only in a detail view and only when the item is going
        // from unliked to liked.
        if (news.isLiked == 0 && viewType != 0) {

            detailBinding?.let {
                try {
                    if (popupWindow ==null) {
                        val root = LayoutInflater.from(context).inflate(R.layout.pop_like, null)
                        val animationView : LottieAnimationView = root.findViewById(R.id.lottie_view)!!

                        animationView.addAnimatorListener(PopupDismissListener(this))
                        popupWindow = PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    CrashReporter.instance.logInfo("LikeShareView showAtLocation")
                    // The negative y offset lifts the popup above the like button. For example, a
                    // 48px button with 150dp at density 2 gives an offset of -(48 + 300) = -348.
                    popupWindow?.showAsDropDown(it.actionLike, 0, - (it.actionLike.height + NewsUiUtils.dpToPx(150).toInt()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        // ObjType is "1" for historyToday items and "0" for all others.
        if (news.type == "historyToday") {
            UpEventHelper.reportEventVarargs("Like_Click", "Loction", source, "ObjType", "1")
        } else {
            UpEventHelper.reportEventVarargs("Like_Click", "Loction", source, "ObjType", "0")
        }

        // Flips the state and count together. For example, a liked item with 10 likes becomes 9
        // with isLiked 0.
        if (news.liked()) {
            news.likeCountAdd(-1)
            news.isLiked = 0
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotLike)
        } else {
            news.likeCountAdd(1)
            news.isLiked = 1
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionLike)
        }
        // The local state must already be flipped here: updateLikeShare saves and broadcasts it,
        // and upLoadNewsLike derives its cancel flag from it.
        updateLikeShare(news)
        upLoadNewsLike(news)
        listener?.onNewsChanged(news)
        // Rebinds with needFresh true, so the comment count is shown again even if an earlier bind
        // hid it.
        bindData(true)
    }

    fun bindData(needFresh: Boolean) {
        // With no news bound, nothing is drawn and the views keep whatever an earlier bind set.
        val news = news ?: return
        if (viewType == 0) {
            // source feeds the Like_Click and Share_Click location values.
            source = "NewsList"
            listBinding?.let {
                it.root.setBackgroundColor(Color.TRANSPARENT)
                it.tvTime.text = news.getPublish(context)
                it.mediaIcon.bindAvatar(news, nameView = it.tvMediaName)
            }
        } else {
            if (viewType == TYPE_DETAIL) {
                detailBinding?.let { binding ->
                    val hotComment = news.getHotCommentFromJson()
                    // With no hot comment, this block leaves the comment views untouched, so a
                    // reused view keeps the previous item's values.
                    if (hotComment != null) {
                        val backgroundForId = HeaderThemeHelper.backgroundForId(hotComment.userId)
                        binding.avatar.setBackgroundResource(backgroundForId)
                        // A blocked author or empty content hides the layout, but the avatar, name
                        // and time below are still filled.
                        if (BlockUserHelper.instance.isUserBlocked(hotComment.userId) || TextUtils.isEmpty(hotComment.content)) {
                            binding.commentLayout.visibility = View.GONE
                        } else {
                            binding.commentLayout.visibility = View.VISIBLE
                            binding.hotComment.text = hotComment.content
                        }

                        // With an avatar URL, HotCommentAvatarListener sets the text avatar once
                        // loading ends; without one, the text avatar shows the name initials or
                        // "U".
                        if (hotComment.hasAvatar()) {
                            ImageLoader.with(binding.avatar)
                                .load(hotComment.avatar)
                                .listener(HotCommentAvatarListener(hotComment, binding))
                                .into(binding.avatar)
                        } else {
                            if (hotComment.hasUserName()) {
                                binding.textAvatar.text = hotComment.nameAsAvatar
                            } else {
                                binding.textAvatar.text = "U"
                            }
                        }

                        binding.name.text = hotComment.userName
                        // Shown only when a user is signed in and is the comment's author; no
                        // current user gives GONE.
                        binding.tvMe.visibility = if (UserSession.getCurrentUser()
                                ?.let { it.id == hotComment.userId } == true
                        ) View.VISIBLE else View.GONE
                        // showLocation 1 appends the city after a "  ·  " separator; any other
                        // value shows only the time.
                        if (hotComment.showLocation == 1) {
                            binding.time.text =
                                TimeFormatter.formatTime(
                                    binding.root.context,
                                    hotComment.createTime
                                ) + "  ·  " + hotComment.city
                        } else {
                            binding.time.text =
                                TimeFormatter.formatTime(
                                    binding.root.context,
                                    hotComment.createTime
                                )
                        }
                    }
                }
            }

            // Every non-zero viewType reports as "NewsDetails", including detail bars without a
            // hot comment.
            source = "NewsDetails"
            detailBinding?.let {
                val likeCount = news.showLikeCount
                val commentCount = news.showCommentCount
                val shareCount = news.showShareCount

                // The icon follows liked(), which onLikeClick has just flipped before calling
                // bindData.
                if (news.liked()) {
                    it.icLike.setImageResource(R.drawable.ic_fabulous_selector)
                } else {
                    it.icLike.setImageResource(R.drawable.ic_fabulous_normal)
                }

                // A zero like count hides the label but keeps its space, as with comments.
                if (news.showLikeCount == 0) {
                    it.tvLike.visibility = View.INVISIBLE
                } else {
                    it.tvLike.visibility = View.VISIBLE
                    val likeCount = TimeFormatter.formatCount(news.showLikeCount)
                    it.tvLike.text = likeCount
                    var rect: Rect = measureText(it.tvLike)
                    val width = rect.width()
                    val height = rect.height()
                    val drawable = getBgDrawable().mutate()
                    val padding = ScreenUtil.dpToPx(10.0f) + width
                    drawable.setBounds(0, 0, padding, ScreenUtil.dpToPx(2.0f) + height)
                    it.tvLike.background = drawable
                    it.tvLike.requestLayout()
                }

                // An item that cannot be shared keeps its icon but dims it to 30% and hides the
                // count.
                if (news.canShare()) {
                    it.icShare.alpha = 1f
                    if (news.showShareCount == 0) {
                        it.tvShare.visibility = View.INVISIBLE
                    } else {
                        it.tvShare.visibility = View.VISIBLE
                        var rect: Rect = measureText(it.tvShare)
                        val width = rect.width()
                        val height = rect.height()
                        val drawable = getBgDrawable().mutate()
                        val padding = ScreenUtil.dpToPx(10.0f) + width
                        drawable.setBounds(0, 0, padding, ScreenUtil.dpToPx(2.0f) + height)
                        it.tvShare.background = drawable
                        it.tvShare.requestLayout()
                        val shareCount = TimeFormatter.formatCount(news.showShareCount)
                        it.tvShare.text = shareCount
                    }
                } else {
                    it.tvShare.visibility = View.INVISIBLE
                    it.icShare.alpha = 0.3f
                }

                // needFresh false hides the comment count. bindNews defaults to true, and
                // onLikeClick always passes true.
                if (!needFresh) {
                    it.tvComment.visibility = View.INVISIBLE
                } else {
                    setCommentCount(news.showCommentCount)
                }

            }

        }
    }

    /**
     * A new drawable is built per label, so each label's bounds are set on its own copy: fill c5,
     * 22dp corners, 1dp c1 stroke.
     */
    private fun getBgDrawable(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, R.color.c5))
        drawable.cornerRadius = NewsUiUtils.dpToPx(22)
        drawable.setStroke(
            NewsUiUtils.dpToPx(1).toInt(),
            ContextCompat.getColor(context, R.color.c1)
        )
        return drawable
    }

    /**
     * In a list row, a press inside the report button's frame gives it a ripple background;
     * clearBackground sets it back to transparent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (viewType == 0 && ev != null) {
            listBinding?.let {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    val targetRect = Rect(
                        it.ivReport.left,
                        it.ivReport.top,
                        it.ivReport.right,
                        it.ivReport.bottom
                    )
                    if (targetRect.contains(ev.x.toInt(), ev.y.toInt())) {
                        it.ivReport.setBackgroundResource(R.drawable.ripple_c1)
                    }
                }
            }
        }
        // Always passes the event on, so the children still receive the touch and their click
        // listeners still fire.
        return super.dispatchTouchEvent(ev)
    }

    fun clearBackground() {
        listBinding?.ivReport?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The result is the tight ink bounds of the current text from the view's paint, without the
     * view's padding, so callers must set the text first.
     */
    fun measureText(textView: TextView): Rect {
        val bounds = Rect()
        val text = textView.text.toString()
        // 获取TextView的画笔，适用于测量文本的尺寸
        val paint = textView.paint
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds
    }

    /**
     * Keeps the text avatar in step with the image load: initials on failure, cleared on success
     * so the text does not sit over the picture.
     */
    class HotCommentAvatarListener(
        private val hotComment: Comment,
        private val binding: ShareActionBinding
    ) :
        ImageRequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?): Boolean {
            // A comment without a user name keeps whatever text avatar was there.
            if (hotComment.hasUserName()) {
                binding.textAvatar.text = hotComment.nameAsAvatar
            }
            return false
        }

        override fun onResourceReady(resource: Drawable?): Boolean {
            if (hotComment.hasUserName()) {
                binding.textAvatar.text = ""
            }
            return false
        }

    }

    /**
     * Same share path as the companion's share, but it reports this view's source and explains a
     * refusal.
     */
    fun onShareClick() {
        val news = news ?: return
        if (news.canShare()) {
            UpEventHelper.reportEventVarargs(
                "Share_Click", "Loction", source,
                "NewsID", news.newsId.toString(),
                "KeyWord", news.reportKeyword
            )
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)
            NewsUiUtils.openShareApp(context, news)
        } else {
            // 0：审核中；2：审核未通过
            when (news.cannotShareStatus) {
                // Any status other than 0 or 2 refuses silently.
                0 -> {
                    NewsUiUtils.showToast(NewsApplication.getInstance().getString(R.string.App_Post_UderView))
                }
                2 -> {
                    NewsUiUtils.showToast(NewsApplication.getInstance().getString(R.string.App_Post_NoPass))
                }
                else -> {

                }
            }
        }
    }

    /** The list row's binding; only a list-type view (viewType 0) has one. */
    val binding: AvatarRowBinding
        get() = listBinding!!

    /** A touch on the row clears the like highlight of a list-type view. */
    fun handleTouch() {
        // Colour 0 is fully transparent, the same value clearBackground uses for the report
        // button.
        listBinding?.likeLayout?.setBackgroundColor(0)
    }
}
