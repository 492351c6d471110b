/*
 * Shows a paged list of one user's content, fetched through MyContentCommentViewModel and held in
 * a UserContentAdapter. loadNews marks a fetch as running and asks the view model for a page.
 * Pull-to-refresh and scrolling near the end both lead to it, and the first call comes from
 * initListeners. Each contentResult ends the fetch, then replaces or appends items and switches
 * between the list and an empty view. Tapping an item either opens its replies or asks the view
 * model for its news, which newsResult then opens. loadingState shows a LoadingDialog while that
 * runs.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.binding.MyContentBinding
import callbacks.RefreshCallback
import app.city.LoadMoreScrollListener
import app.city.UserContentAdapter
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.comment.RepliesListActivity
import decor.DividerDecoration
import app.news.detail.NewsDetailNavigator
import ui.dialog.LoadingDialog
import app.newscontent.MyContentCommentViewModel
import app.ui.task.EmptyView
import app.util.NewsUiUtils

class MyContentListFragment : MyContentPlainFragment() {

  companion object {
    const val EX_KEY_USER_ID = "EX_KEY_USER_ID"

    fun newInstance(userId: Long): MyContentListFragment {
      val fragment = MyContentListFragment()
      val bundle = Bundle()
      bundle.putLong(EX_KEY_USER_ID, userId)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Read once from the arguments. A missing bundle gives 0, and 0 later labels a news open as
   * coming from "MyContent" instead of "UserProfile".
   */
  private val userId: Long by lazy {
    arguments?.getLong(EX_KEY_USER_ID) ?: 0
  }

  private val viewModel: MyContentCommentViewModel by viewModels()

  /**
   * The page number passed to loadUserContent. It is reset to 1 on refresh, and after that it is
   * set to whatever page a positive response reports.
   */
  private var page = 1
  /**
   * Gates scroll-triggered loads. Only a response with a positive page number changes it.
   */
  private var hasMore = true

  private var emptyView: EmptyView? = null

  private val stateHolder: LoadingDialog by lazy { LoadingDialog() }
  private val adapter: UserContentAdapter by lazy {
    // CONTENT opens the reply list directly with the type, news id and comment id. NEWS does not
    // navigate here; it starts a fetch whose result arrives through newsResult.
    UserContentAdapter { _, userContent, clickType ->
      when (clickType) {
        UserContentAdapter.ClickTarget.CONTENT -> {
          RepliesListActivity.startDefault(
            requireActivity(), userContent.objType, userContent.newsId, userContent.commentId
          )
        }

        UserContentAdapter.ClickTarget.NEWS -> {
          viewModel.fetchNews(userContent.objType, userContent.newsId)
        }

        else -> {}
      }
    }
  }
  private val stateController: LoadMoreScrollListener by lazy {
    // The callback loads more only when the refresh spinner is not running and hasMore is true. If
    // the binding is gone, the == true comparison gives false, so nothing loads.
    LoadMoreScrollListener("MyContentCommentFragment", {
      val needLoadMore =
        binding<MyContentBinding>()?.refresh?.let { !it.isRefreshing } == true && hasMore
      if (needLoadMore)
        loadNews(false)
    }, null).also {
      it.reset()
    }
  }

  override fun createBinding(): ViewBinding {
    return MyContentBinding.inflate(layoutInflater)
  }

  override fun initViews() {
    binding<MyContentBinding>()?.apply {
      refresh.setColorSchemeColors(ContextCompat.getColor(refresh.context, R.color.c5))
      refresh.isRefreshing = true
      list.itemAnimator = null
      list.addOnScrollListener(stateController)
      list.addItemDecoration(
        DividerDecoration(
          requireContext(),
          NewsUiUtils.dpToPx(6f).toInt(),
          0
        )
      )
      list.adapter = adapter
    }
  }

  override fun initListeners() {
    binding<MyContentBinding>()?.refresh?.setOnRefreshListener(RefreshCallback(this))
    viewModel.newsResult.observe(this) { res ->
      val pair = res as Pair<*, *>?
      val news = pair?.second as News?
      if (news == null) {
        NewsUiUtils.showToastResource(R.string.App_Content_loadingfailed)
      } else {
        val from = if (userId == 0L) "MyContent" else "UserProfile"
        NewsDetailNavigator.openNewsByEvent(requireActivity(), news, from)
      }
    }
    viewModel.loadingState.observe(this) { loading ->
      if (loading) {
        // The isShowing checks keep the dialog from being shown twice or hidden when it is not
        // showing.
        if (!stateHolder.isShowing()) {
          stateHolder.showDialog(parentFragmentManager)
        }
      } else {
        if (stateHolder.isShowing()) {
          stateHolder.hideDialog()
        }
      }
    }
    // A response ends the page fetch and only loadNews marks a new one, so one response cannot
    // trigger two requests. A page of 0 or less changes no items but still updates the empty view.
    viewModel.contentResult.observe(this) { (checkbackpage, dataList) ->
      binding<MyContentBinding>()?.refresh?.isRefreshing = false
      stateController.isFetchingPage = false
      if (checkbackpage > 0) {
        // A repeated page number means there is nothing more to load
        hasMore = (page != checkbackpage)
        page = checkbackpage
        // Page 1 means a refresh, so the old items are replaced. Any later page is appended.
        if (checkbackpage == 1) {
          adapter.items.clear()
          adapter.items.addAll(dataList)
          adapter.notifyDataSetChanged()
        } else {
          adapter.items.addAll(dataList)
          adapter.notifyDataSetChanged()
        }
      }
      binding<MyContentBinding>()?.let { bind ->
        if (adapter.itemCount == 0) {
          // The empty view is created and attached to the root only once. After that, only its
          // visibility is switched against the list's.
          if (emptyView == null) {
            emptyView = EmptyView(requireContext()).apply {
              showEmpty(R.string.App_NoData, R.drawable.no_news, 0)
              attachTo(bind.root)
            }
          }
          emptyView?.visibility = View.VISIBLE
          bind.list.visibility = View.GONE
        } else {
          emptyView?.visibility = View.GONE
          bind.list.visibility = View.VISIBLE
        }
      }
    }
    loadNews(true)
  }

  /**
   * A refresh shows the spinner, resets the scroll listener and restarts from page 1 before the
   * request. Both refreshes and load-more calls set isFetchingPage, so the scroll listener holds
   * off until a response clears it.
   */
  fun loadNews(isRefresh: Boolean) {
    if (isRefresh) {
      binding<MyContentBinding>()?.refresh?.isRefreshing = true
      stateController.reset()
      page = 1
    }
    stateController.isFetchingPage = true
    viewModel.loadUserContent(userId, page)
  }

}
