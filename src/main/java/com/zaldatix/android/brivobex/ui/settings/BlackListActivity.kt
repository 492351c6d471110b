/*
 * Shows the user's blocked users and blocked media in one list, newest first. loadData fetches
 * both lists in parallel, refreshes the shared BlockUserHelper id sets and their stored copies,
 * then fills BlackListAdapter and switches between the list, an empty view and a no-network view.
 * Unblock events from the event bus remove matching rows in place without reloading. Each
 * ItemHolder remembers which user or media it shows, so a tap opens the matching profile or media
 * page.
 */
package com.zaldatix.android.brivobex.ui.settings

import android.content.Intent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityBlackListBinding
import app.binding.AvatarItemBinding
import app.bus.EventBusHolder
import app.language.LocaleManager
import app.selnetix.BaseActivity
import app.net.errors.RetryStateHolder
import app.time.TimeUtils as TimeFormatUtils
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import app.util.BlockUserHelper
import app.util.HeaderThemeHelper
import app.util.NewsUiUtils
import app.util.PrefsStore
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.UnBlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.UnBlockUserEvent
import com.zaldatix.android.brivobex.network.rsp.BlockMediaListRsp
import com.zaldatix.android.brivobex.network.rsp.BlockUserListRsp
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class BlackListActivity : BaseActivity<ActivityBlackListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BlackListActivity::class.java))
        }
    }

    /**
     * One row of the merged list; time is the value the list is sorted by, so users and media can
     * be ordered together.
     */
    sealed class ListItem(open val time: Long) {
        data class UserItem(val user: BlockUserListRsp, override val time: Long) : ListItem(time)
        data class MediaItem(val media: BlockMediaListRsp, override val time: Long) : ListItem(time)
    }
    /**
     * Created on first access, which is the first loadData call, and attached to the root then;
     * its retry action runs the full reload again.
     */
    private val noNetworkView: NoNetworkView by lazy {
        NoNetworkView(this).apply {
            attachToParent(this@BlackListActivity.binding.root)
            bindRetryAction {
                loadData()
            }
        }
    }
    private val emptyView: EmptyView by lazy {
        EmptyView(this).apply {
            showEmpty(R.string.App_NoData, R.drawable.no_news, 0)
            attachTo(binding.root)
        }
    }
    /**
     * The adapter is set here, before any data arrives, so the list starts empty until loadData
     * fills it.
     */
    override fun init() {
        val title = getString(R.string.App_BlockedList)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.listView.adapter = adapter
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
    }
    override fun createBinding(parent: ViewGroup?): ActivityBlackListBinding {
        return ActivityBlackListBinding.inflate(layoutInflater, parent, false)
    }

    override fun onViewsReady() {
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }
        // Handles an unblock made elsewhere by dropping that user's row. The empty or list view is
        // set again even when no row matched, so removing the last row shows the empty view.
        EventBusHolder.instance.get()?.observeEvent<UnBlockUserEvent>(
            this, UnBlockUserEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            val userId = it.userId
            // removeIf returns true only if at least one row matched, so the adapter is only
            // redrawn on a real change.
            val result = adapter.items.removeIf { item -> item is ListItem.UserItem && item.user.userId == userId }
            if (result) {
                adapter.notifyDataSetChanged()
            }
            if (adapter.itemCount == 0) {
                noNetworkView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
            } else {
                noNetworkView.visibility = View.GONE
                emptyView.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            }
        }

        // Same as the user handler, but matches media rows by mediaId.
        EventBusHolder.instance.get()?.observeEvent<UnBlockMediaEvent>(
            this, UnBlockMediaEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            val mediaId = it.mediaId
            val result = adapter.items.removeIf { item -> item is ListItem.MediaItem && item.media.mediaId == mediaId }
            if (result) {
                adapter.notifyDataSetChanged()
            }
            if (adapter.itemCount == 0) {
                noNetworkView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
            } else {
                noNetworkView.visibility = View.GONE
                emptyView.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            }
        }

        loadData()
    }

    /**
     * Each call starts a new coroutine in lifecycleScope, so pull-to-refresh, retry and
     * requestRefresh all use this one path.
     */
    private fun loadData() {
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            noNetworkView.visibility = View.GONE
            emptyView.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
            // Both requests run at the same time on IO. Each yields null when the response has no
            // inner list, and that null is what counts as a failed load below.
            val request1 = async(Dispatchers.IO) {
                RetryStateHolder.instance.executeWithConfig { getBlockedUserList() }
                    .data
                    ?.data
                    ?.list
            }

            val request2 = async(Dispatchers.IO) {
                RetryStateHolder.instance.executeWithConfig { getBlockedMediaList() }
                    .data
                    ?.data
                    ?.list
            }

            awaitAll(request1, request2)
            binding.swipeRefresh.isRefreshing = false
            val userList = request1.await()
            val mediaList = request2.await()

            // Only when both lists are missing is it treated as no network. If just one is
            // missing, the other still shows, and the missing kind keeps its old cached ids.
            if (userList == null && mediaList == null) {
                noNetworkView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                binding.listView.visibility = View.GONE
                return@launch
            }

            // The cached id sets are replaced, not merged, so ids unblocked on another device drop
            // out; rows with a null id are skipped by mapNotNull.
            val list: List<ListItem> = withContext(Dispatchers.IO) {
                userList?.let { list ->
                    BlockUserHelper.blockedUserIds.clear()
                    BlockUserHelper.blockedUserIds.addAll(list.mapNotNull { it.userId })
                    PrefsStore.putList("KEY_BLOCK_USER_ID_LIST", BlockUserHelper.blockedUserIds)
                }
                mediaList?.let { list ->
                    BlockUserHelper.blockedMediaIds.clear()
                    BlockUserHelper.blockedMediaIds.addAll(list.mapNotNull { it.mediaId })
                    PrefsStore.putList("KEY_BLOCK_MEDIA_ID_LIST", BlockUserHelper.blockedMediaIds)
                }
                // Rows with no updateTime get 0 and sink to the bottom. Example: a user at 300,
                // media at 500 and a user with no time sort as media, user 300, user 0.
                buildList {
                    userList?.forEach { info ->
                        add(ListItem.UserItem(info, info.updateTime ?: 0))
                    }
                    mediaList?.forEach { info ->
                        add(ListItem.MediaItem(info, info.updateTime ?: 0))
                    }
                }.sortedByDescending { it.time }
            }

            // The old rows are cleared first so the list matches the latest response exactly, with
            // no leftovers from an earlier load.
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()

            if (adapter.itemCount == 0) {
                noNetworkView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
            } else {
                noNetworkView.visibility = View.GONE
                emptyView.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Lazy, so init can attach it even though it is declared further down.
     */
    private val adapter: BlackListAdapter by lazy { BlackListAdapter() }


    inner class BlackListAdapter : RecyclerView.Adapter<ItemHolder>() {

        val items = ArrayList<ListItem>()

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ItemHolder {
            val binding = AvatarItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemHolder(binding)

        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val binding = holder.binding
            // The divider is hidden only for the first row.
            binding.vLine.isGone = position == 0
            val item = items[position]
            when (item) {
                is ListItem.UserItem -> {
                    // Only one of user and media is set on the holder, and the other is cleared.
                    // This matters because holders are reused, and the click handler tries user
                    // first.
                    holder.user = item.user
                    holder.media = null
                    binding.avatar.setAvatar(
                        item.user.photo ?: "",
                        item.user.name ?: "",
                        HeaderThemeHelper.backgroundForId(item.user.userId ?: 0),
                        23f
                    )
                    binding.tvName.text = item.user.showName
                    // 地区 | 注册日期
                    val site = StringBuffer().apply {
                        append(item.user.cityShow)
                        // The admin code is added for every language except jp. For example, city
                        // A with admin code B gives "A,B | " followed by the registration text.
                        if (LocaleManager.getCurrentLanguage().code != "jp") {
                            if (!item.user.adminCode.isNullOrEmpty()) {
                                append(",").append(item.user.adminCode)
                            }
                        }
                    }.append(" | ").append(
                        this@BlackListActivity.getString(
                            R.string.App_Registration_Date, TimeFormatUtils.format(
                                Date(1000 * (item.user.joinTime ?: 0)),
                                "yyyy/MM/dd"
                            )
                        )
                    ).toString()
                    binding.tvInfo.text = site
                }

                is ListItem.MediaItem -> {
                    holder.user = null
                    holder.media = item.media
                    binding.avatar.setAvatar(
                        item.media.iconUrl ?: "",
                        item.media.mediaName ?: "",
                        HeaderThemeHelper.backgroundForId((item.media.mediaId ?: 0).toLong()),
                        23f
                    )
                    binding.tvName.text = item.media.mediaName
                    binding.tvInfo.text = item.media.homeUrl
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }


    inner class ItemHolder(val binding: AvatarItemBinding) : RecyclerView.ViewHolder(binding.root) {

        var user: BlockUserListRsp? = null
        var media: BlockMediaListRsp? = null

        init {
            // The listener is set once per holder and reads user or media when the tap happens, so
            // it follows whatever row the holder is bound to at that moment.
            NewsUiUtils.setOnDebouncedClickListener(binding.content) {
                user?.let {
                    // A missing user id or name is passed on as 0 or an empty string rather than
                    // blocking the tap.
                    UserHomePageActivity.start(this@BlackListActivity, it.userId ?: 0, it.name ?: "", "BlockList")
                } ?: run {
                    media?.let {
                        SelneTixActivity.start(this@BlackListActivity, it.mediaId ?: 0, false)
                    }
                }
            }
        }

    }

    /** Set when the no-network view sent the user to the wireless settings. */
    var settingsOpened = false

    /**
     * Public entry point for a reload from outside the activity. It runs the same loadData as
     * pull-to-refresh.
     */
    fun requestRefresh() {
        loadData()
    }
}
