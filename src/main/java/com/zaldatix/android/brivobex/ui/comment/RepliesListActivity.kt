package com.zaldatix.android.brivobex.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentSecondaryBinding
import app.binding.ItemCommentBinding
import app.binding.NoMoreHintBinding
import app.binding.RepliesListBinding
import app.city.LoadMoreScrollListener
import app.comment.CommentLikeHelper
import app.comment.InnerReplyCoroutine
import app.comment.RepliesListModel
import app.lifecycle.ImageLoader
import app.net.errors.UserSession
import app.repository.offline.NewsRepository
import app.selnetix.BaseActivity2
import app.selnetix.TrackingEvent
import app.ui.task.EmptyView
import app.util.HeaderThemeHelper
import app.util.TimeFormatter
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.CommentLikeChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.HiddenCommentEvent
import com.zaldatix.android.brivobex.model.CommentModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import comment.ui.ClickCommentLambda
import comment.ui.ClickUserLambda
import comment.ui.ClickUserNameLambda
import comment.ui.CommentFooterViewHolder
import comment.ui.CommentViewHolder2
import comment.ui.GlideAvatarListener
import comment.ui.ReplyCommentViewHolder
import eventbus.eventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.CommentMenuDialogFragment

/**
 * All replies of one comment: the comment on top with its like state, the replies below page by
 * page, replying, liking, and the copy/block/report menus.
 */
class RepliesListActivity : BaseActivity2<RepliesListBinding>() {

    val viewModel: RepliesListModel by viewModels()
    val adapter = RepliesAdapter()

    var news: News? = null
    var objType = 0
    var newsId = 0L
    var commentId = 0L
    private var from = FROM_DEFAULT

    /** The page to load next; advanced by RepliesLoader from the server's next page number. */
    var page = 1
    var hasMore = true
    var selectedComment: Comment? = null
    var emptyView: EmptyView? = null
    var replyPanel: NewsCommentHelper? = null

    override fun createBinding(parent: ViewGroup?): RepliesListBinding =
        RepliesListBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        objType = intent.getIntExtra(KEY_OBJ_TYPE, 0)
        newsId = intent.getLongExtra(KEY_NEWS_ID, 0L)
        commentId = intent.getLongExtra(KEY_COMMENT_ID, 0L)
        from = intent.getIntExtra(KEY_FROM, FROM_DEFAULT)
        replyPanel = NewsCommentHelper(this)

        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository.instance.getNews(newsId)
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(LoadMoreScrollListener("ReplyList", RepliesRefreshAction(this)))
        binding.refreshLayout.setOnRefreshListener { loadReplies(true) }
    }

    override fun onViewsReady() {
        viewModel.replyListData.observe(this) { replyList ->
            binding.refreshLayout.isRefreshing = false
            lifecycleScope.launch { RepliesLoader(replyList, this@RepliesListActivity).load() }
        }

        // Liking the comment itself from the header.
        binding.likeIcon.setOnDebouncedClickListener {
            val comment = selectedComment ?: return@setOnDebouncedClickListener
            CommentLikeHelper.updateCommentLikeStatus(objType, comment, !comment.isLike)
        }
        // A tap on the header replies to the comment, a long press opens its menu.
        binding.header.root.setOnDebouncedClickListener {
            val comment = selectedComment ?: return@setOnDebouncedClickListener
            replyPanel?.launch(objType, newsId, comment.id, comment.content, comment.userName, comment.userId)
        }
        binding.header.root.setOnLongClickListener {
            val comment = selectedComment
            if (comment != null) {
                CommentMenuDialogFragment.show(
                    supportFragmentManager,
                    comment.userId,
                    comment.userName,
                    CopyCommentAction(this),
                    ShowReplyListDialogAction(this),
                    ShowReplyListSheetAction(this),
                    RepliesReportAction(this)
                )
            }
            true
        }

        CommentLikeChangeEvent::class.eventBus(this, Lifecycle.State.CREATED) { event ->
            lifecycleScope.launch { RepliesLikeChangeHandler(event, this@RepliesListActivity)(this) }
        }
        HiddenCommentEvent::class.eventBus(this, Lifecycle.State.CREATED) { event ->
            lifecycleScope.launch { HiddenCommentUpdate(event, this@RepliesListActivity)() }
        }
        DelCommentEvent::class.eventBus(this, Lifecycle.State.CREATED) { event ->
            lifecycleScope.launch { DeleteCommentUpdate(event, this@RepliesListActivity)() }
        }
        BlockUserEvent::class.eventBus(this, Lifecycle.State.CREATED) { event ->
            lifecycleScope.launch { BlockUserUpdate(this@RepliesListActivity, event)() }
        }
        // A reply posted to this comment shows once the list is loaded again.
        AddReplyEvent::class.eventBus(this, Lifecycle.State.CREATED) { event ->
            if (event.replyInfo.commentId == commentId) {
                loadReplies(true)
            }
        }

        binding.refreshLayout.isRefreshing = true
        loadReplies(true)
    }

    override fun onResume() {
        super.onResume()
        // Users blocked elsewhere meanwhile are dropped from the list.
        lifecycleScope.launch { RefreshRepliesUpdate(this@RepliesListActivity)() }
    }

    /**
     * Loads the first page again when refreshing, otherwise the next page.
     */
    fun loadReplies(refresh: Boolean) {
        if (refresh) {
            page = 1
            hasMore = true
        }
        val pageNo = page
        lifecycleScope.launch(Dispatchers.IO) {
            InnerReplyCoroutine(pageNo, viewModel, newsId, commentId, objType, from == FROM_NOTICE)
        }
    }

    fun updateLikeState(comment: Comment) {
        binding.likeCount.text = comment.likeCount.toString()
        binding.likeIcon.setImageResource(
            if (comment.isLike) R.drawable.ic_fabulous_selector else R.drawable.ic_fabulous_normal
        )
    }

    /** Where the author pages opened from here count their visit from. */
    fun resolveCommentSource(): String = if (from == FROM_NOTICE) "Notice_Reply" else "ReplyList"

    /**
     * The rows of the replies screen: the comment itself, its replies and the no-more hint.
     */
    inner class RepliesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items: MutableList<CommentModel> = ArrayList()
        val comments: MutableList<CommentModel> get() = items

        /** Authors whose blocked content the user chose to show anyway. */
        val replyUserIds = ArrayList<Long>()

        private val onClickListener = ReplyActionHandler(this@RepliesListActivity)

        fun setItems(list: List<CommentModel>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun addItems(list: List<CommentModel>) {
            val start = items.size
            items.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }

        fun setComments(list: List<CommentModel>) = setItems(list)

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is CommentModel.CommentMain -> R.layout.item_comment_main
            is CommentModel.CommentNoMoreHint -> R.layout.item_comment_no_more_hint
            else -> R.layout.item_comment_secondary
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                R.layout.item_comment_main -> CommentViewHolder2(
                    ItemCommentBinding.bind(inflater.inflate(R.layout.item_reply_list_comment_main, parent, false)),
                    onClickListener
                )
                R.layout.item_comment_no_more_hint ->
                    CommentFooterViewHolder(NoMoreHintBinding.inflate(inflater, parent)) { view, item, event ->
                        if (item != null) onClickListener(view, item, event)
                    }
                else -> ReplyCommentViewHolder(CommentSecondaryBinding.inflate(inflater, parent), onClickListener)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val data = items[position]) {
                is CommentModel.CommentMain -> bindMain(holder as CommentViewHolder2, data.comment)
                is CommentModel.CommentNoMoreHint -> (holder as CommentFooterViewHolder).bind(data.hint)
                is CommentModel.CommentSecondary -> (holder as ReplyCommentViewHolder).bind(
                    objType, data.comment, true, replyUserIds.contains(data.comment.referUserId)
                )
                else -> {}
            }
        }

        private fun bindMain(holder: CommentViewHolder2, comment: Comment) {
            holder.binding.avatar.setBackgroundResource(HeaderThemeHelper.backgroundForId(comment.userId))
            holder.binding.avatarText.text = ""
            if (comment.hasAvatar()) {
                ImageLoader.with(holder.binding.avatar).load(comment.avatar)
                    .listener(GlideAvatarListener(comment, holder))
                    .into(holder.binding.avatar)
            } else {
                holder.binding.avatarText.text = if (comment.hasUserName()) comment.nameAsAvatar else "U"
            }
            holder.binding.name.text = comment.userName
            holder.binding.tvMe.visibility =
                if (UserSession.currentUser?.id == comment.userId) View.VISIBLE else View.GONE
            holder.binding.timeText.text = TimeFormatter.formatRelativeTime(holder.binding.root.context, comment.createTime)
            holder.binding.replyText.text = comment.content
            holder.binding.root.setOnDebouncedClickListener(ClickCommentLambda(holder, comment))
            holder.binding.avatar.setOnDebouncedClickListener(ClickUserLambda(holder, comment))
            holder.binding.name.setOnDebouncedClickListener(ClickUserNameLambda(holder, comment))
        }
    }

    companion object {
        private const val KEY_OBJ_TYPE = "ex_key_obj_type"
        private const val KEY_NEWS_ID = "ex_key_news_id"
        private const val KEY_COMMENT_ID = "ex_key_comment_id"
        private const val KEY_FROM = "ex_key_from"

        /** Opened from a list of comments. */
        const val FROM_DEFAULT = 0

        /** Opened from a reply notice; the server then marks the reminder as read. */
        const val FROM_NOTICE = 1

        fun createIntent(context: Context, objType: Int, newsId: Long, commentId: Long, from: Int): Intent =
            Intent(context, RepliesListActivity::class.java).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(KEY_OBJ_TYPE, objType)
                putExtra(KEY_NEWS_ID, newsId)
                putExtra(KEY_COMMENT_ID, commentId)
                putExtra(KEY_FROM, from)
            }

        fun start(context: Context, objType: Int, newsId: Long, commentId: Long, from: Int) {
            context.startActivity(createIntent(context, objType, newsId, commentId, from))
        }

        fun startDefault(context: Context, objType: Int, newsId: Long, commentId: Long) {
            start(context, objType, newsId, commentId, FROM_DEFAULT)
        }
    }
}
