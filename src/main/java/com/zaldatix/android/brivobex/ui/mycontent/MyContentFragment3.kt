/*
 * Shows a user's video list in a three-column grid with pull-to-refresh and paging driven by
 * scrolling, and opens a video's detail screen when a cell is tapped. setupListeners wires the
 * refresh control and the view-model observers, then starts the first load. loadData asks the view
 * model for a page, and the list observer replaces or appends items based on the page number
 * returned. A tap asks the view model for that content, and the ugcNews observer either shows an
 * error toast or launches VideoDetailActivity.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.UserContent
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import app.binding.MyContentBinding
import app.binding.VideoItemBinding
import ui.dialog.LoadingDialog
import app.lifecycle.ImageLoader
import app.city.LoadMoreScrollListener
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.newscontent.MyContentLikeViewModel
import app.ui.task.EmptyView
import app.ui.task.GridSpacingDecoration
import app.ui.task.PictureLoadingDrawable

class MyContentFragment3: BaseFragment<MyContentBinding>() {
    companion object {
        fun newsInstance(userId: Long) = MyContentFragment3().apply {
            arguments = android.os.Bundle().apply { putLong("EX_KEY_USER_ID", userId) }
        }
    }

    /**
     * Falls back to 0 when no arguments were set, and 0 selects the "My_Content" source tag when a
     * video is opened.
     */
    private val userId: Long by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }

    private val viewModel: MyContentLikeViewModel by viewModels()

    /**
     * Holds the page number last reported by the view model, is reset to 1 on refresh and is sent
     * with each request.
     */
    private var page = 1
    /**
     * Set to false when a result repeats the previous page number, which stops scrolling from
     * asking for more; for example, page 3 followed by another page-3 result sets it false.
     */
    private var pageChanged = true
    private var emptyView: EmptyView? = null
    private val loadingDialog by lazy { LoadingDialog() }

    private val adapter by lazy { ContentAdapter() }

    override fun createBinding() = MyContentBinding.inflate(layoutInflater)

    /**
     * The load-more callback does nothing once the view is gone, while the refresh spinner shows,
     * or when the last result did not move to a new page.
     */
    private val likeTracker by lazy {
        LoadMoreScrollListener("MyContentLikeFragment", {
            val b = binding ?: return@LoadMoreScrollListener
            if (b.refresh.isRefreshing) return@LoadMoreScrollListener
            if (!pageChanged) return@LoadMoreScrollListener
            loadData(false)
        }, null).apply {
            reset()
        }
    }

    override fun setupViews() {
        val b = binding ?: return
        b.refresh.run {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
            // The spinner starts on because setupListeners begins the first load straight away.
            isRefreshing = true
        }
        b.list.run {
            itemAnimator = null
            addOnScrollListener(likeTracker)
            // The span count of 3 matches the spacing decoration's column count, with a 2dp gap
            // between cells.
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(GridSpacingDecoration(3, NewsUiUtils.dpToPx(2).toInt()))
            adapter = this@MyContentFragment3.adapter
        }
    }

    override fun setupListeners() {
        binding?.refresh?.setOnRefreshListener { loadData(true) }
        viewModel.ugcNews.observe(this, Observer { result ->
            val errorCode = result?.first
            val news = result?.second
            if (news == null) {
                // -5007: the short video has been removed
                if (errorCode == -5007) {
                    NewsUiUtils.showToastResource(R.string.App_RemovedShorts)
                } else {
                    NewsUiUtils.showToastResource(R.string.App_Content_loadingfailed)
                }
            } else {
                // The source tag passed to the detail screen depends only on whether a user id was
                // given.
                if (userId == 0L) {
                    VideoDetailActivity.launcher.start(requireActivity(), news.newsId, "My_Content")
                } else {
                    VideoDetailActivity.launcher.start(requireActivity(), news.newsId, "UserProfile")
                }

            }
        })

        viewModel.loadingState.observe(this, Observer { isLoading ->
            if (isLoading) {
                // The isShowing checks keep the dialog from being shown twice or dismissed when it
                // is not showing.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show(parentFragmentManager)
                }
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss()
                }
            }
        })

        viewModel.userLikeVideoList.observe(this, Observer {
            binding?.refresh?.isRefreshing = false
            // Every result, success or not, ends the page fetch, and only loadData marks a new
            // one, so one scroll cannot trigger two requests for the same page.
            likeTracker.isFetchingPage = false

            // A page number of 0 or less leaves the items untouched, but the spinner and the
            // fetching flag are still cleared above and the empty state is checked again below.
            // Page 1 replaces the list, and any higher page appends to it.
            if (it.first > 0) {
                pageChanged = page != it.first
                page = it.first
                if (it.first == 1) {
                    adapter.items.clear()
                    adapter.items.addAll(it.second)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.items.addAll(it.second)
                    adapter.notifyDataSetChanged()
                }
            }

            binding?.apply {
                if (adapter.itemCount == 0) {
                    // The empty view is created and attached to the root once, and after that it
                    // is only shown or hidden.
                    if (emptyView == null) {
                        emptyView = EmptyView(requireContext()).apply {
                            showEmpty(R.string.App_NoData, R.drawable.no_fabulous, R.color.i1_4)
                            attachTo(root)
                        }
                    }
                    emptyView?.visibility = View.VISIBLE
                    list.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    list.visibility = View.VISIBLE
                }
            }
        })

        loadData(true)
    }

    /**
     * A refresh resets the tracker and page before the request. A non-refresh call sends the
     * current page unchanged, and the number the view model reports back then becomes page.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            binding?.refresh?.isRefreshing = true
            likeTracker.reset()
            page = 1
        }
        // Marked busy before the request, and only the list observer clears this flag.
        likeTracker.isFetchingPage = true
        viewModel.loadVideoPage(userId, page)
    }

    inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
        var items = arrayListOf<UserContent>()

        inner class ContentViewHolder(val binding: VideoItemBinding): RecyclerView.ViewHolder(binding.root) {
            init {
                // A tap before the first bind finds content null and does nothing.
                binding.root.setOnDebouncedClickListener {
                    content?.let {
                        viewModel.loadContent(it.objType, it.newsId)
                    }
                }
            }

            // Set on each bind, so a recycled holder always refers to the item it currently shows.
            var content: UserContent? = null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            return ContentViewHolder(VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            val content = items[position]
            holder.content = content
            holder.binding.apply {
                titleText.text = content.newsTitle
                viewCountText.text = content.formatRead
                ImageLoader.with(cover).load(content.newsImgUrl)
                    .placeholder(PictureLoadingDrawable(cover.context))
                    .into(cover)
            }
        }
    }
}
