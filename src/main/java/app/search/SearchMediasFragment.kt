package app.search

import android.provider.Settings
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding.MediaListBinding
import app.bus.EventBusHolder
import app.city.MediaAdapter
import app.startup2.NetworkUtils
import app.ui.task.NoNetworkView
import app.ui.task.SearchEmptyView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import kotlinx.coroutines.Dispatchers

/**
 * The search screen's media tab: media matching the searched keyword, each with a follow toggle;
 * more are asked for near the end of the list.
 */
class SearchMediasFragment : BaseFragment<MediaListBinding>() {

    @get:JvmName("searchViewModel")
    val viewModel: SearchViewModel by activityViewModels()

    fun getViewModel(): SearchViewModel = viewModel

    var searchKey = ""
    var noNetworkView: NoNetworkView? = null
    private var emptyView: SearchEmptyView? = null

    /** Set when the no-network view sent the user to the wireless settings; the next network change reloads. */
    var wirelessSettingsOpened = false

    private val adapter = MediaAdapter({ _, bean ->
        if (bean is NewsMediaV2) {
            SelneTixActivity.start(requireActivity(), bean.mediaId, false)
        }
    }, { _, media, _ ->
        viewModel.markTaldaVan(media, media.followStatus, 3)
    })

    override fun createBinding(): MediaListBinding = MediaListBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SearchMediasFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    if (dy > 0 && manager.findLastVisibleItemPosition() >= this@SearchMediasFragment.adapter.itemCount - 3) {
                        viewModel.fetchSuggestions()
                    }
                }
            })
        }
        viewModel.mediaResult.observe(this) { list ->
            if (viewModel.isFirstOffset) adapter.items.clear()
            adapter.items.addAll(list.filter { media -> adapter.items.none { it.mediaId == media.mediaId } })
            adapter.notifyDataSetChanged()
            showEmpty(adapter.items.isEmpty())
        }
        viewModel.searchKeyword.observe(this) {
            if (it != searchKey) {
                searchKey = it ?: ""
                reload()
            }
        }
    }

    override fun setupListeners() {
        EventBusHolder.get()?.observe<NetworkChangeEvent>(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            if (wirelessSettingsOpened) {
                wirelessSettingsOpened = false
                if (it.isAvailable) reload()
            }
        }
    }

    /** Searches the media for searchKey from the first page, showing the no-network view when offline. */
    fun reload() {
        showNetworkError(!NetworkUtils.isNetworkAvailable(NewsApplication.getAppContext()))
        viewModel.refreshFollow(searchKey)
    }

    fun showNetworkError(show: Boolean) {
        if (show) {
            val view = noNetworkView ?: NoNetworkView(requireContext()).also {
                it.attachToParent(binding?.root)
                noNetworkView = it
            }
            view.bindRetryAction { v ->
                if (v.tag as Boolean) {
                    noNetworkView?.isVisible = false
                    viewModel.refreshFollow(searchKey)
                } else {
                    wirelessSettingsOpened = true
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
            view.visibility = View.VISIBLE
        } else {
            noNetworkView?.visibility = View.GONE
        }
    }

    private fun showEmpty(empty: Boolean) {
        if (empty && noNetworkView?.isVisible != true) {
            val view = emptyView ?: SearchEmptyView(requireContext()).also {
                it.attachWithSubmitListener(binding?.root, TagSearchMediaListener(this))
                emptyView = it
            }
            view.setDefaultInput(searchKey)
            view.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }
}
