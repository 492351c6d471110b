/*
 * Base fragment for a three-column grid of news items inside a pull-to-refresh layout, which
 * switches between the list, an empty view and a no-network view. Subclasses supply loading,
 * refreshing, retrying and state reset through the abstract methods. setupViews wires the list to
 * the shared adapter, setupListeners resets state and subscribes to network-change and block-media
 * events, and the first onResume triggers loadData. The show methods hide the other states so that
 * only one of them is visible at a time.
 */
package app.selnetix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.debug.WirelessSettingsClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import app.binding.FavorVideoBinding
import app.binding.VideoItemBinding
import ui.dialog.FavorNewsDialog
import app.bus.EventBusHolder
import favor.FavorVideoFragment
import app.lifecycle.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.city.LoadMoreScrollListener
import app.util.dpToPx
import app.util.setOnDebouncedClickListener
import app.ui.task.EmptyView
import app.ui.task.GridSpacingDecoration
import app.ui.task.NoNetworkView
import app.ui.task.PictureLoadingDrawable

abstract class SelneTixFragment(from: String = "SelneTix") : BaseFragment<FavorVideoBinding>() {

    val logTag = from
    var adapter = VideoListAdapter()
    var loaded = false
    var pagingHelper = ActivityRecreateCallback(this)
    /**
     * Lazy, so the listener is built the first time setupViews reads it, and the same instance is
     * reused if the views are set up again.
     */
    val scrollListener = lazy {
        modelInitLambda()
    }

    var favorDialog: FavorNewsDialog? = null

    abstract fun onRetry()

    abstract fun resetState()

    abstract fun refresh()

    abstract fun loadData()

    var noNetworkView: NoNetworkView? = null
        get() {
            return field
        }

    var emptyView: EmptyView? = null
        get() {
            return field
        }

    override fun setupViews() {
        binding<FavorVideoBinding> {
            with(swipeRefresh) {
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                // The spinner starts visible and stays on until subclass code turns it off after
                // loading.
                isRefreshing = true
                setOnRefreshListener { onRetry() }
            }

            // 初始化列表容器
            with(newsList) {
                animation = null
                layoutManager = GridLayoutManager(requireContext(), 3)
                // The decoration's column count of 3 must match the grid's span count, or the
                // spacing will not line up with the columns.
                addItemDecoration(GridSpacingDecoration(3, 1.dpToPx().toInt()))
                // Qualified because inside with(newsList) a bare adapter would refer to the
                // RecyclerView's own property.
                adapter = this@SelneTixFragment.adapter
                addOnScrollListener(scrollListener.value)
            }
        }
    }


    final override fun createBinding(): FavorVideoBinding {
        return FavorVideoBinding.inflate(layoutInflater)
    }

    fun showNoNetworkView() {
        // The no-network view is created and attached once; later calls only rebind the retry action
        // and switch visibility.
        if (noNetworkView == null) {
            noNetworkView = NoNetworkView(requireContext())
            noNetworkView?.attachToParent(binding<FavorVideoBinding>()?.root)

            binding<FavorVideoBinding>()?.newsList?.hide()
            binding<FavorVideoBinding>()?.scroll?.show()
        }
        // Rebound on every call, so the retry action is set even when the view already exists.
        noNetworkView?.bindRetryAction(WirelessSettingsClickListener(this, 1))

        // The empty view is hidden first so the two placeholder states never show together.
        emptyView?.hide()
        noNetworkView?.show()
    }


    fun showEmptyView(editor: (EmptyView.() -> Unit)? = null) : EmptyView? {
        noNetworkView?.hide()
        binding<FavorVideoBinding>()?.let { viewBinding ->
            viewBinding.newsList.hide()
            viewBinding.scroll.show()
        }
        // On the first call the editor is applied to the new EmptyView; later calls only show the
        // existing one and ignore the editor, so a different editor has no effect after the first
        // empty result.
        emptyView.let {
            if (it != null) {
                it.show()
            } else {
                val view = EmptyView(requireActivity())
                emptyView = view
                editor?.invoke(view)

                // The empty view goes into content with its height copied from swipeRefresh as it
                // is measured at this moment.
                binding<FavorVideoBinding>()?.let { itVb ->
                    emptyView?.let { itView ->
                        itView.attachTo(itVb.content)
                        binding<FavorVideoBinding>()?.let { vb ->
                            itView.layoutParams.height = vb.swipeRefresh.height
                        }
                    }
                }
            }
        }
        return emptyView
    }

    /**
     * Reverses both placeholder methods: it hides both placeholders, shows the list and hides the
     * scroll container.
     */
    fun showContentView() {
        noNetworkView?.hide()
        emptyView?.hide()
        binding<FavorVideoBinding>()?.newsList?.show()
        binding<FavorVideoBinding>()?.scroll?.hide()
    }

    override fun onResume() {
        super.onResume()
        // The loaded flag limits the automatic load to the first resume. Later resumes do not
        // reload; new data comes only from refresh or onRetry.
        if (!loaded) {
            loadData()
            loaded = true
        }
    }

    open fun initListener() {
        // State is reset before the observers are registered, so an event that arrives right away
        // sees the reset state.
        resetState()

        // 网络恢复时补做之前挂起的刷新
        val onNetworkChange: (NetworkChangeEvent) -> Unit = {
            if (wirelessSettingsOpened) {
                // The flag is cleared on the first network change after returning from settings,
                // whatever its result. If that change reports unavailable, a later change that is
                // available does not refresh.
                wirelessSettingsOpened = false
                if (it.isAvailable) {
                    refresh()
                }
            }
        }
        // The observer is bound to this fragment's lifecycle at CREATED and runs on the main
        // dispatcher. If the holder returns null, nothing is registered.
        EventBusHolder.get()?.observe(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onNetworkChange
        )

        val onBlockMedia: (BlockMediaEvent) -> Unit = { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                BlockMediaFilterJob(this@SelneTixFragment, event).run()
            }
        }
        EventBusHolder.get()?.observe(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onBlockMedia
        )
    }

    abstract fun onNewsClick(news: News)

    /** Set when the no-network view sends the user to the wireless settings; the next network change refreshes. */
    var wirelessSettingsOpened = false

    override fun setupListeners() = initListener()

    /**
     * The cast is unchecked, so a wrong B fails only where the result is used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewBinding> binding(): B? = binding as B?

    fun <B : ViewBinding> binding(block: B.() -> Unit) {
        // The block runs only while a binding exists. Otherwise the call does nothing.
        binding<B>()?.block()
    }

    // Adapter
    open inner class VideoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Backing list that getItemCount and onBindViewHolder index into. Items exposes it
         * read-only.
         */
        var videoList = ArrayList<NewsModel>()

        val items: List<NewsModel> get() = videoList

        fun updateItems(list: List<NewsModel>) = setItems(list)

        fun setItems(list: List<NewsModel>) {
            videoList.clear()
            videoList.addAll(list)
            // A full refresh, because the old and new lists are not compared.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VideoViewHolder(
                VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders of other types are skipped without binding.
            if (holder is VideoViewHolder) holder.bind(videoList[position])
        }

        final override fun getItemCount(): Int = videoList.size


        inner class VideoViewHolder(val binding: VideoItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: NewsModel) {

                // Only CommonNewsItem entries are bound. Any other subtype returns here before
                // titles, cover or clicks are set.
                val news = (item as? NewsModel.CommonNewsItem)?.news ?: return

                // 标题
                binding.titleText.text = news.title
                // 点赞数
                binding.viewCountText.text = news.getFormatLike()

                // 封面
                ImageLoader.with(binding.ivCover)
                    .load(news.imgUrl)
                    .placeholder(PictureLoadingDrawable(binding.ivCover.context))
                    .into(binding.ivCover)

                // 点击回调
                binding.root.setOnDebouncedClickListener(NewsClickHandler(this@SelneTixFragment, news))

                // The long-click handler is attached only when this fragment is a
                // FavorVideoFragment. In other subclasses the rows have no long-click action.
                if (this@SelneTixFragment is FavorVideoFragment) {
                    binding.root.setOnLongClickListener(FavorLongClickListener(this@SelneTixFragment, item))
                }
            }
        }
    }


    companion object {
        const val FLAG_NONE = 0
    }

}
