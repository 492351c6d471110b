/*
 * Shows the election discussion feed as a list fragment and adds a floating post button in code.
 * Every page load goes through ElectionPostViewModel.loadElectionPost. The observer set up in
 * clearSubscriptions reacts to newsLiveData by showing one of three things: the no-network view, a
 * lazily created empty view, or the list. Two event-bus subscriptions edit the adapter's current
 * list: a newly posted item is inserted at the top, and items from a blocked user are filtered
 * out. The post button and the empty view are kept in fields so later callbacks can show or hide
 * them.
 */
package election

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.startup2.NetworkUtils
import app.selnetix.BaseNewsListFragment
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.PostElectionContentEvent
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.post.PostActivity
import kotlinx.coroutines.Dispatchers
import app.bus.EventBusHolder
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment

class ElectionDiscussFragment: BaseNewsListFragment("discuss") {

    companion object {
        const val ZERO = 0
    }

    /**
     * Scoped to this fragment by viewModels(), so newsLiveData and token are shared by all load
     * and refresh calls here.
     */
    private val viewModel: ElectionPostViewModel by viewModels()

    /**
     * Null until initViews creates the button; every visibility change uses a null-safe call, so
     * earlier callbacks leave it alone.
     */
    private var postButton: FloatingActionButton? = null

    /**
     * Created on the first showEmptyView call and reused afterwards, so only one empty view is
     * ever added to the layout.
     */
    private var actionView: ElectionDiscussEmptyView? = null

    /**
     * If binding is null, no button is added, postButton stays null and actionTop keeps its
     * position.
     */
    override fun initViews() {
        binding?.apply {
            val constraintLayout = root
            val constraintSet = ConstraintSet()  // 提前准备约束集

            // 1. 用代码创建发布按钮
            val fab = FloatingActionButton(requireContext()).apply {
                customSize = NewsUiUtils.dpToPx(54).toInt()
                setImageResource(R.drawable.icon_line_add)
                imageTintList = ColorStateList.valueOf(Color.WHITE)        // 图标白色
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.c5)
                )
                // ConstraintSet addresses views by id, so the button needs a generated id before
                // the connect calls below can target it.
                id = View.generateViewId()
                elevation = NewsUiUtils.dpToPx(8)                        // 阴影高度
            }

            // 2. 添加到布局
            constraintLayout.addView(fab, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            // 从当前布局读取约束
            constraintSet.clone(constraintLayout)

            // 3. 设置约束：距底部 30dp，距末端 12dp（4 为底边，7 为末端）
            constraintSet.apply {
                connect(fab.id, 4, ConstraintSet.PARENT_ID, 4, NewsUiUtils.dpToPx(30).toInt())
                connect(fab.id, 7, ConstraintSet.PARENT_ID, 7, NewsUiUtils.dpToPx(12).toInt())
            }

            // 4. 点击事件（先埋点，再跳转发布页）
            NewsUiUtils.setOnDebouncedClickListener(fab) {
                UpEventHelper.reportSimpleEvent("Election_Discuss_Post_Click")
                PostActivity.launcher.start(requireContext(), 1)
            }

            // 保存引用，方便后面控制显示隐藏
            postButton = fab

            // 调整原有按钮的位置，给新按钮让位置
            constraintSet.connect(menuBinding.actionTop.id, 4, ConstraintSet.PARENT_ID, 4, NewsUiUtils.dpToPx(96).toInt())
            // The 96dp bottom margin places actionTop above the 54dp button sitting 30dp up (30 +
            // 54 = 84), leaving a 12dp gap.
            constraintSet.connect(menuBinding.actionTop.id, 7, ConstraintSet.PARENT_ID, 7, NewsUiUtils.dpToPx(12).toInt())

            // 关键：应用刚才设置的所有约束
            constraintSet.applyTo(constraintLayout)
        }

        super.initViews()
    }

    /**
     * Both the first load and pull-to-refresh pass null, null, so they issue the same request.
     */
    override fun loadFirstPage() {
        viewModel.loadElectionPost(null, null)
    }

    override fun onRefreshRequested() {
        viewModel.loadElectionPost(null, null)
    }

    /**
     * Cancels any running load, sets hasMore and clears token, then loads with the same null
     * arguments as the first page.
     */
    override fun loadNextPage() {
        viewModel.job?.cancel()
        viewModel.run {
            hasMore = true
            token = ""
            loadElectionPost(null, null)

        }
    }

    /**
     * Both the button and the no-network view are hidden. The empty view's own action reports the
     * same click event and opens PostActivity with 1, just like the button.
     */
    override fun showEmptyView() {
        postButton?.visibility = View.GONE
        noNetworkView?.visibility = View.GONE
        val view = actionView
        if (view != null) {
            view.visibility = View.VISIBLE
        } else {
            ElectionDiscussEmptyView(requireActivity()).let {
                actionView = it
                it.setActionView {
                    UpEventHelper.reportSimpleEvent("Election_Discuss_Post_Click")
                    PostActivity.launcher.start(requireContext(), 1)
                }
                actionView?.let { emptyView ->
                    binding?.root?.addView(emptyView, ZERO, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    // Adding at index 0 puts the view first in drawing order, behind the other
                    // children, so bringToFront is needed for it to appear over the list.
                    emptyView.bringToFront()
                }
            }
        }
        binding?.run {
            newsList.visibility = View.GONE
        }
    }

    override fun showContent() {
        super.showContent()
        // Hides the empty view only if it was already created; the list itself is restored by
        // super.showContent.
        actionView?.visibility = View.GONE
    }

    override fun getPageName() = viewModel.token

    override fun clearSubscriptions() {
        // An empty list counts the same as null: the network check decides between the no-network
        // view and the empty view.
        viewModel.newsLiveData.observe(this) { newsList ->
            val needReportExposure = binding?.swipeRefresh?.isRefreshing ?: false

            // The refreshing flag is read before it is cleared here, so only lists arriving during
            // a pull-to-refresh make ScrollToTopTask2 scroll to the top.
            binding?.swipeRefresh?.isRefreshing = false
            if (newsList.isNullOrEmpty()) {
                // With no network, an empty list shows the no-network view; with a network, it
                // shows the empty view that offers posting.
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    postButton?.visibility = View.GONE
                    showNoNetworkView()
                } else {
                    showEmptyView()
                }
            } else {
                postButton?.visibility = View.VISIBLE
                showContent()
                adapter?.run {
                    adEnabled = true
                    submitList(newsList, ScrollToTopTask2(needReportExposure, this@ElectionDiscussFragment))
                }
            }
        }

        // Both subscriptions deliver on Main.immediate and are bound to this fragment once it is
        // at least CREATED.
        EventBusHolder.getEventBus()?.observeEvent(
            this@ElectionDiscussFragment,
            PostElectionContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: PostElectionContentEvent ->
            adapter?.run {
                try {
                    // currentList is read-only, so it is copied and the new post is put first.
                    // showContent runs before the submit so a feed that was empty becomes visible.
                    // Once the list is committed, it scrolls to position 0, and then a
                    // ReportDialogFragment with source POST is shown.
                    val newList: MutableList<NewsModel> = currentList.toMutableList()
                    newList.add(0, NewsModel.ElectionDiscussItem(event.news))
                    showContent()
                    submitList(newList) {
                        this@ElectionDiscussFragment.binding?.newsList?.scrollToPosition(0)
                    }
                    ReportDialogFragment.newInstance(ActionSourceType.POST).show(parentFragmentManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        EventBusHolder.getEventBus()?.observeEvent(
            this@ElectionDiscussFragment,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { blockUserEvent: BlockUserEvent ->
            adapter?.run {
                // Keeps only ElectionDiscussItem entries whose author differs from the blocked
                // user; an item with null realElectionContent has a null userId, so it stays
                // unless the event's userId is also null.
                val newList = currentList.toMutableList().filter { news ->
                    news is NewsModel.ElectionDiscussItem &&
                        news.news.realElectionContent?.userId != blockUserEvent.userId
                }
                submitList(newList)
            }
        }
    }

    /**
     * Only reports a show event each time the page becomes visible.
     */
    override fun onVisible() {
        UpEventHelper.reportSimpleEvent("Election_Discuss_Show")
    }
}
