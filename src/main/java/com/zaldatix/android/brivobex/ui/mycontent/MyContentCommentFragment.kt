/*
 * Shows a user's comments as a paged list with pull-to-refresh and load-on-scroll, and opens the
 * commented video when a row is tapped. initListener registers the observers and then calls
 * loadData(true). loadData runs fetchComments on the view model's IO scope, and commentsLiveData
 * sends back a (page, items) pair that either replaces or extends the adapter's list. The page and
 * canLoadMore fields are shared by the scroll callback, loadData and that observer. A row tap
 * calls loadNews, whose result arrives through newsLiveData, while loadingLiveData shows or hides
 * a dialog.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.newscontent.MyContentCommentViewModel
import app.binding.InfoRowBinding
import app.binding.MyContentBinding
import decor.DividerDecoration
import ui.dialog.LoadingDialog
import app.lifecycle.ImageLoader
import app.city.LoadMoreScrollListener
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.TimeFormatter
import app.ui.task.EmptyView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.UserContent
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentCommentFragment : MyContentPlainFragment() {

    companion object {
        fun newsInstance(userId: Long) = MyContentCommentFragment().apply {
            arguments = Bundle().apply {
                putLong("EX_KEY_USER_ID", userId)
            }
        }
    }

    /**
     * Falls back to 0 when no arguments were set; 0 later selects the "My_Content" source tag
     * instead of "UserProfile".
     */
    private val userId by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    private val viewModel by viewModels<MyContentCommentViewModel>()
    /**
     * The page number last reported by commentsLiveData. loadData(false) requests this value
     * unchanged, so any advance depends on the page the view model reports.
     */
    private var page = 1
    private var canLoadMore = true
    /**
     * A single LoadingDialog instance, reused for every show and dismiss driven by
     * loadingLiveData.
     */
    private val repository by lazy {
        LoadingDialog()
    }
    /**
     * The clicked view is ignored; the row's objType and newsId go to loadNews, and the outcome
     * comes back through newsLiveData.
     */
    private val adapter by lazy {
        CommentAdapter { _, u ->
            viewModel.loadNews(u.objType, u.newsId)
        }
    }
    /**
     * loadData sets isLoading to true and the comments observer clears it, which keeps the
     * listener from firing again while a fetch is pending; reset() starts it in a fresh state.
     */
    private val pageTracker by lazy {
        LoadMoreScrollListener("MyContentCommentFragment", {
            // Load the next page only while no refresh is running
            val b = binding as MyContentBinding? ?: return@LoadMoreScrollListener
            if (!b.refresh.isRefreshing && canLoadMore) {
                loadData(false)
            }
        }, null).apply {
            reset()
        }
    }
    private var noDataView: EmptyView? = null

    override fun createBinding(): ViewBinding {
        return MyContentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (binding as MyContentBinding?)?.run {
            refresh.setColorSchemeColors(ContextCompat.getColor(refresh.context, R.color.c5))
            // The spinner starts on because initListener loads the first page straight away.
            refresh.isRefreshing = true
            // Turns off item animations for the full-list redraws that notifyDataSetChanged
            // causes.
            list.itemAnimator = null
            list.addOnScrollListener(pageTracker)
            // A 1dp divider, converted to pixels.
            list.addItemDecoration(DividerDecoration(requireContext(), NewsUiUtils.dpToPx(1F).toInt(), 0))
            list.adapter = adapter
        }
    }

    override fun initListener() {
        (binding as MyContentBinding?)?.run {
            refresh?.setOnRefreshListener {
                loadData(true)
            }
        }
        // The pair holds a code and the news item. A null item means failure, and code -5007 picks
        // the App_RemovedShorts message over the generic one.
        viewModel.newsLiveData.observe(this) {
            val id = it?.first
            val news = it?.second
            if (news == null) {
                if (id == -5007) {
                    NewsUiUtils.showToastResource(R.string.App_RemovedShorts)
                } else {
                    NewsUiUtils.showToastResource(R.string.App_Content_loadingfailed)
                }
            } else {
                if (userId == 0L) {
                    VideoDetailActivity.start(
                        requireActivity(),
                        news.newsId,
                        "My_Content"
                    )
                } else {
                    VideoDetailActivity.start(
                        requireActivity(),
                        news.newsId,
                        "UserProfile"
                    )
                }
            }
        }
        // The isShowing checks stop the dialog from being shown twice or dismissed when it is not
        // shown.
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                if (!repository.isShowing()) {
                    repository.show(parentFragmentManager)
                }
            } else {
                if (repository.isShowing()) {
                    repository.dismiss()
                }
            }
        }
        viewModel.commentsLiveData.observe(this) {
            (binding as MyContentBinding?)?.run {
                // The spinner and the isLoading flag are cleared on every delivery, including a
                // page of 0 or less, so a failed fetch does not block later loads.
                refresh?.isRefreshing = false
            }
            pageTracker.isLoading = false
            // A page of 0 or less leaves the list as it is but still updates the empty view below.
            if (it.first > 0) {
                // Paging stops when the reported page equals the stored one. For example, stored 2
                // and reported 2 sets canLoadMore to false, while stored 2 and reported 3 keeps it
                // true and stores 3.
                canLoadMore = page != it.first
                page = it.first
                // Page 1 replaces the list, as after a refresh; any later page is appended.
                if (it.first == 1) {
                    adapter.items.clear()
                    adapter.items.addAll(it.second)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.items.addAll(it.second)
                    adapter.notifyDataSetChanged()
                }
            }
            (binding as MyContentBinding?)?.run {
                // The empty view is built and attached to the root only once, then toggled against
                // the list.
                if (adapter.itemCount == 0) {
                    if (null == noDataView) {
                        noDataView = EmptyView(requireContext())
                        noDataView?.showEmpty(R.string.App_NoData, R.drawable.no_video, 0)
                        noDataView?.attachTo(root)
                    }
                    noDataView?.visibility = View.VISIBLE
                    list?.visibility = View.GONE
                } else {
                    noDataView?.visibility = View.GONE
                    list?.visibility = View.VISIBLE
                }
            }
        }
        loadData(true)
    }

    /**
     * With reset true, shows the spinner, resets the scroll listener and goes back to page 1;
     * otherwise requests the stored page.
     */
    fun loadData(reset: Boolean) {
        if (reset) {
            (binding as MyContentBinding?)?.run {
                refresh?.isRefreshing = true
            }
            pageTracker.reset()
            page = 1
        }
        pageTracker.isLoading = true
        // Captured before launching, so the coroutine uses the page as it was at call time even if
        // the observer changes it meanwhile.
        val currentPage = page
        // Exceptions go to the shared logger. Results reach the UI only through commentsLiveData.
        viewModel.viewModelScope.launch(
            Dispatchers.IO
                    + NewsCoroutines.exceptionLogger
        ) {
            viewModel.fetchComments(
                userId,
                currentPage
            )
        }
    }

    inner class CommentAdapter(
        private val onClickLister: (View, UserContent) -> Unit
    ) : RecyclerView.Adapter<CommentViewHolder>() {
        val items = arrayListOf<UserContent>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            val b = InfoRowBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_user_my_content_comment_video,
                    parent,
                    false
                )
            )
            val holder = CommentViewHolder(b, onClickLister)
            return holder
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val d = items[position]
            // Stored on the holder so its click handler reads the item currently bound.
            holder.content = d
            val context = holder.binding.root.context
            holder.binding.titleText.run {
                // createTime is multiplied by 1000 before formatting; for example, 1500 becomes
                // 1500000.
                text = TimeFormatter.formatTime(context, d.createTime * 1000)
            }
            ImageLoader.with(holder.binding.image)
                .load(d.newsImgUrl)
                .centerCrop()
                .placeholder(R.drawable.big_news_loading)
                .error(R.drawable.big_news_loading)
                .into(holder.binding.image)
            holder.binding.subtitleText.run {
                // A null content shows as empty text.
                text = d.content ?: ""
            }
        }

    }

    inner class CommentViewHolder(
        val binding: InfoRowBinding,
        private val onClickLister: (View, UserContent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        var content: UserContent? = null

        init {
            NewsUiUtils.onClick(binding.root) {
                // A click before any bind, while content is still null, is ignored.
                val data = content ?: return@onClick
                onClickLister(it, data)
            }
        }
    }
}
