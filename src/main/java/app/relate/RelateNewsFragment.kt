/*
 * Shows the news related to one article, using the id read from the host activity's intent and the
 * paging state held in RelateNewsViewModel. initViews must store that id before the base setup
 * runs, and it skips all setup when there is no activity intent. loadFirstPage, loadNextPage and
 * onRefreshRequested all request the same id. observeViewModel turns each emitted list into the
 * no-network, empty or content state, and submits the list with a task that scrolls to the top
 * after a pull-to-refresh.
 */
package app.relate

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.startup2.NetworkUtils
import app.selnetix.BaseNewsListFragment
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import decor.DividerDecoration

/**
 * 相关新闻列表 Fragment
 * 使用 BaseNewsListFragment 框架
 */
class RelateNewsFragment : BaseNewsListFragment(PAGE_NAME) {

    private val viewModel by viewModels<RelateNewsViewModel>()
    /**
     * Stays 0 until initViews reads the intent extra; getLongExtra also returns 0 when the extra
     * is absent.
     */
    private var newsId: Long = 0L

    companion object {
        const val PAGE_NAME = "relate"
        const val INITIAL_PAGE = 0
    }

    override fun isPrimaryList(): Boolean = true

    /**
     * RelateNewsFragment 的 initViews 流程：
     * 1. 先从 Activity intent 获取 newsId
     * 2. 再调用 super.initViews() 完成基础初始化
     * 3. 最后添加 DividerDecoration
     */
    override fun initViews() {
        // 先获取 newsId；没有 intent 时不做初始化
        activity?.intent?.let { intent ->
            newsId = intent.getLongExtra("intent_ext_news_id", 0)
        } ?: return

        // 调用 BaseNewsListFragment 的 initViews 完成基础初始化
        super.initViews()

        // 添加分隔线
        binding?.newsList?.addItemDecoration(
            DividerDecoration(
                requireContext(),
                NewsUiUtils.dpToPx(0.5f).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c4)
            ).apply {
                // Both sides are inset by 16dp, so the 0.5dp divider does not span the full list
                // width.
                leftInset = NewsUiUtils.dpToPx(16f).toInt()
                rightInset = NewsUiUtils.dpToPx(16f).toInt()
            }
        )
    }

    // ========== ViewModel 相关方法 ==========

    override fun loadFirstPage() {
        viewModel.loadNewsFeed(newsId)
    }

    override fun loadNextPage() {
        // Unlike the other load paths, this one calls cancelLoading first, because loadNewsFeed
        // ignores any call while its loadingJob is active.
        viewModel.cancelLoading()
        viewModel.loadNewsFeed(newsId)
    }

    /**
     * Returns the view model's paging token rather than PAGE_NAME.
     */
    override fun getPageName(): String = viewModel.token

    override fun observeViewModel() {
        viewModel.newsList.observe(this) { list ->
            // 获取当前刷新状态
            val wasRereshing = binding?.swipeRefresh?.isRefreshing ?: false

            // 停止刷新
            binding?.swipeRefresh?.isRefreshing = false

            if (list.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showNoNetworkView()
                } else {
                    showEmptyView()
                }
            } else {
                showContent()
                // wasRereshing was read before the spinner was cleared, so only an update that
                // ends a pull-to-refresh scrolls back to the top.
                adapter?.submitList(list, RelateScrollToTopTask(wasRereshing, this))
            }
        }
    }

    /**
     * The token is not reset here, so a refresh does nothing once isFirstPage is false or while a
     * load is running.
     */
    override fun onRefreshRequested() {
        viewModel.loadNewsFeed(newsId)
    }

    /** This list registers its observers in observeViewModel; the base's hook has nothing more to add. */
    override fun clearSubscriptions() {}
}
