/*
 * Shows a paged list in a pull-to-refresh scroll layout and switches between list, empty view and
 * no-network view as results arrive. setupList creates the adapter and view model; initListener
 * then wires refresh, load-more scrolling, the result observer and network events, and starts the
 * first load, so it needs setupList to have run or every view model call is skipped. Each result
 * stops the refresh spinner and goes to submitItems, the empty view or the no-network view, and a
 * reconnect event reloads the data.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.base.BaseFragment
import app.binding.ScrollRefreshBinding
import app.startup2.NetworkUtils
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import app.util.NewsUiUtils

import com.zaldatix.android.brivobex.R
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseListFragment<T, A : RecyclerView.Adapter<RecyclerView.ViewHolder>, M : PagedViewModel<T>> :
    BaseFragment<ViewBinding>() {

    var adapter: A? = null
    var viewModel: M? = null
    /**
     * This and noNetworkView are created on the first empty or offline result and reused
     * afterwards, so each is attached to its parent only once.
     */
    var emptyView: EmptyView? = null
    var noNetworkView: NoNetworkView? = null
    /** Set when the no-network view sends the user to the wireless settings. */
    var fromNetworkSettings = false


    abstract fun createViewModel(): M
    abstract fun createAdapter(): A

    abstract fun submitItems(items: List<T>)

    /**
     * Final so that the casts of binding to ScrollRefreshBinding elsewhere in this class hold.
     */
    final override fun createBinding(): ViewBinding =
        ScrollRefreshBinding.inflate(layoutInflater)


    // 基础配置
    open fun getBackgroundColor(): Int = R.color.c1_1
    open fun getEmptyIcon(): Int = R.drawable.ic_newspaper
    @StringRes
    open fun getEmptyTextRes(): Int = R.string.App_NoData
    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null
    /**
     * Read when initListener builds the scroll listener; changing it later does not affect that
     * listener.
     */
    var scrollThreshold: Int = 5

    override fun setupViews() = setupList()

    override fun setupListeners() = initListener()

    open fun setupList() {
        adapter = createAdapter()
        (binding as ScrollRefreshBinding?)?.let { bind ->

            bind.root.setBackgroundColor(ContextCompat.getColor(bind.root.context, getBackgroundColor()
            ))
            bind.recyclerView.apply {
                itemAnimator = null
                adapter = this@BaseListFragment.adapter
            }
        }
        // Created after the list is set up; initListener reads it, and while it is null all its
        // calls are skipped.
        viewModel = createViewModel()
    }

    open fun initListener() {
        val bind = binding as ScrollRefreshBinding?

        if (bind != null) {
            // 列表基础绑定
            bind.recyclerView.run {
                // 下拉刷新监听
                this@BaseListFragment.context?.let {
                    // The colors and the refresh listener are set only if the fragment has a
                    // context at this point.
                    bind.refreshLayout.setColorSchemeColors(ContextCompat.getColor(it, R.color.c5))
                    bind.refreshLayout.setOnRefreshListener {
                        viewModel?.loadData()
                    }
                }

                // 系统 ItemDecoration (如分割线)
                getItemDecoration()?.let { addItemDecoration(it) }

                this.addOnScrollListener(
                    object : LoadMoreScrollListener(
                        layoutManager,
                        scrollThreshold
                    ) {
                        // Both values are captured when the listener is created, so it keeps using
                        // this refresh layout and view model.
                        override val refreshLayout = bind.refreshLayout
                        override val pagedViewModel = viewModel
                    }
                )
            }
        }

        // A null list or no network counts as failure; with items already shown only a toast
        // appears, otherwise the no-network view replaces the list.
        viewModel?.pageData?.observe(this, SwitchObserver({ data ->
            @Suppress("UNCHECKED_CAST")
            val items = data as List<T>?
            val b = binding as ScrollRefreshBinding?
            if (b != null) {
                // Stopped before any branch, so a pull-to-refresh ends on data, empty data and
                // failure alike.
                b.refreshLayout.isRefreshing = false
                // 检查网络状态
                if (NetworkUtils.isNetworkConnected(requireContext()) && items != null) {
                    if (items.isEmpty()) {
                        // --- 数据为空的情况 ---
                        b.scrollView.visibility = View.VISIBLE
                        b.recyclerView.visibility = View.GONE

                        val container = b.contentLayout
                        // Built only when a context is available; otherwise emptyView stays null
                        // and the calls below do nothing.
                        if (emptyView == null) {
                            context?.let { ctx ->
                                emptyView = EmptyView(ctx).apply {
                                    setBackgroundColor(ContextCompat.getColor(context, R.color.c1_1))
                                    attachTo(container)
                                }
                            }
                        }
                        emptyView?.showEmpty(getEmptyTextRes(), getEmptyIcon(), 0)
                        emptyView?.visibility = View.VISIBLE
                        noNetworkView?.visibility = View.GONE
                    } else {
                        // --- 数据有值的情况 ---
                        b.scrollView.visibility = View.GONE
                        b.recyclerView.visibility = View.VISIBLE

                        submitItems(items)
                    }
                } else if (b.recyclerView.childCount != 0) {
                    NewsUiUtils.showToastResource(R.string.App_No_NetWork)
                } else {
                    b.scrollView.visibility = View.VISIBLE
                    b.recyclerView.visibility = View.GONE

                    if (noNetworkView == null) {
                        noNetworkView = NoNetworkView(requireContext()).also {
                            it.attachToParent(b.root)
                        }
                    }
                    // A new kind 0 listener is bound on every offline result; it either retries
                    // the load or opens the wireless settings.
                    noNetworkView?.bindRetryAction(
                        SwitchClickListener(this, 0)
                    )
                    emptyView?.visibility = View.GONE
                    noNetworkView?.visibility = View.VISIBLE
                }
            }
        }, 0))

        // --- 注册网络重连事件 (NetworkChangeEvent) ---
        val e = EventBusHolder.getDefaultEventBus()
        e?.subscribe(
            this@BaseListFragment,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) { event: NetworkChangeEvent ->
            event.let { changeEvent ->
                lifecycleScope.launch {
                    // Launched in the fragment's lifecycleScope, so it is cancelled once the
                    // fragment is destroyed; the reload happens only when the event reports the
                    // network as available.
                    NetworkReloadCoroutine(changeEvent, this@BaseListFragment)
                }
            }
        }

        // The first load starts after the observer is registered.
        viewModel?.loadData()
    }


}
