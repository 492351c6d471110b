/*
 * Shows news notification categories as a two-level list with a switch on each row: a top category
 * row can be expanded to show its child categories. The loaded categories sit in categoriesByTop,
 * and collectAdapterModels flattens them into the adapter's rows according to expandedTopIds. The
 * view holders change the switches by editing the shared closedIds set and then rebinding every
 * row. In onStop, if closedIds differs from initialClosedIds, both the closed and the open id
 * lists are sent in a background request whose errors are discarded. After the no-network view
 * sends the user to the wireless settings, a network change event triggers a reload.
 */
package com.zaldatix.android.brivobex.ui.settings

import android.content.Intent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.net.errors.RetryStateHolder
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import app.holders.SearchHistoryRepository
import app.binding.ActivityNewsNotificationCategorySettingsBinding
import app.binding.ItemCategorySettingNorBinding
import app.binding.SwitchRowBinding
import decor.DividerDecoration
import ui.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.util.UpEventHelper as Analytics
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.ui.task.NoNetworkView
import app.bus.EventBusHolder
import app.settings.WirelessSettingsClickListener
import app.settings.loadData
import androidx.lifecycle.Lifecycle
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Keeps all list state in fields that the activity shares with its inner view holders and adapter,
 * so every edit happens on those fields and is followed by a rebind.
 */
class NewsNotificationCategorySettingsActivity : BaseActivity<ActivityNewsNotificationCategorySettingsBinding>() {
    val loadingDialog by lazy {
        LoadingDialog()
    }
    internal val helper = SearchHistoryRepository()

    /**
     * The LinkedHashMap keeps insertion order, and that order sets the order of the top rows in
     * the list.
     */
    internal val categoriesByTop: LinkedHashMap<NewsTopCategory, ArrayList<NewsCategory>> =
        linkedMapOf()
    /**
     * Holds the ids of child categories that are switched off. A child switch is on when its id is
     * absent. A top switch is on only when none of its children are in this set.
     */
    internal val closedIds: MutableSet<Int> = linkedSetOf()
    /**
     * onStop compares this set with closedIds. Set equality ignores order, so switching a category
     * off and back on leaves the two equal and skips the upload.
     */
    internal val initialClosedIds: MutableSet<Int> = linkedSetOf()

    internal val adapter: CategoryAdapter by lazy {
        CategoryAdapter()
    }

    /**
     * The view is created on first access. It then attaches itself to the root view and uses a
     * WirelessSettingsClickListener as its retry action.
     */
    internal val presenter by lazy {
        NoNetworkView(this).also { view ->
            view.attachToParent(binding.root)
            view.bindRetryAction(WirelessSettingsClickListener(view, this))
        }
    }

    /**
     * Holds the ids of top categories whose children are currently shown as rows.
     */
    internal val expandedTopIds: ArrayList<Int> = arrayListOf()

    /**
     * Matches keys by categoryTopId, so top categories that share an id have their children
     * merged. An id with no match gives an empty list.
     */
    private fun categoriesForTop(topId: Int): List<NewsCategory> {
        return categoriesByTop.filterKeys { it.categoryTopId == topId }
            .map { it.value }
            .flatten()
    }


    override fun init() {
        Analytics.reportSimpleEvent("NotificaionSetting_Interest_Show")
        setToolbarTitle(getString(R.string.App_Interest1))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Adds a divider 1dp high in color c3, inset 38dp from the left edge.
        binding.rv.addItemDecoration(
            DividerDecoration(
                this@NewsNotificationCategorySettingsActivity,
                NewsUiUtils.dpToPx(1).toInt(),
                ContextCompat.getColor(
                    this@NewsNotificationCategorySettingsActivity,
                    R.color.c3
                )
            ).apply {
                leftInset = NewsUiUtils.dpToPx(38f).toInt()
            }
        )
        binding.rv.adapter = adapter
    }

    override fun onStop() {
        super.onStop()
        // Upload the notification categories only when the user changed them
        if(initialClosedIds!=closedIds){
            val dataMap = HashMap<String, Any>()
            // Example: children 1, 2 and 3 with closedIds {2} give close_ids {2} and open_ids [1,
            // 3].
            val allIds = categoriesByTop.map { it.value }
                .flatMap { child -> child.map { it.id } }
            val openIds = allIds.filterNot { it in closedIds }
            dataMap["close_ids"] = closedIds
            dataMap["open_ids"] = openIds
            // This scope is not tied to the activity's lifecycle, so the request keeps running
            // after the screen stops or is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                val requester = RetryStateHolder.instance
                // With ignoreErrors set and onError only turning the error into a string, a failed
                // upload is dropped without notice. onEmit ignores the response.
                requester.collectFlow(
                    requester.requestFlow { updatePushByCategory(dataMap) },
                    RequestOptions(ignoreErrors = true, filter = CancellationRetryFilter()),
                    onError = { it.toString() },
                    onEmit = { }
                )
            }
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityNewsNotificationCategorySettingsBinding {
        return ActivityNewsNotificationCategorySettingsBinding.inflate(layoutInflater, root, false)
    }


    /** Set when the no-network view sent the user to the wireless settings; the next network change reloads. */
    internal var wirelessSettingsOpened = false

    /**
     * Starts the first load in lifecycleScope. It then listens for network changes on the main
     * thread while the activity is at least CREATED.
     */
    override fun onViewsReady() {
        binding.apply {
            lifecycleScope.launch {
                loadData(this@NewsNotificationCategorySettingsActivity)
            }

        }
        EventBusHolder.get()?.observeEvent(
            this, NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (wirelessSettingsOpened) {
                wirelessSettingsOpened = false
                if (event.isAvailable) lifecycleScope.launch { loadData(this@NewsNotificationCategorySettingsActivity) }
            }
        }
    }
    /**
     * Appends to the given list rather than replacing it. Each top row is followed by its children
     * only when it is expanded. Example: A expanded with children a1 and a2, then B collapsed,
     * gives [A, a1, a2, B].
     */
    private fun collectAdapterModels(models: ArrayList<AdapterModel>) {
        categoriesByTop.keys.forEach { topCategory ->
            models.add(AdapterModel.TopCategoryItem(topCategory))
            if(expandedTopIds.contains(topCategory.categoryTopId)){
                val categoryChild =  categoriesForTop(topCategory.categoryTopId)
                models.addAll(categoryChild.map {
                    AdapterModel.NewsCategoryItem(it)
                })
            }
        }
    }

    private fun applyCategoryData(models: List<AdapterModel>){
        adapter.items.clear()
        adapter.items.addAll(models)
        adapter.notifyDataSetChanged()
    }
    /**
     * Builds the rows on the IO dispatcher and swaps them into the adapter on Main, so the adapter
     * list is only changed on the main thread. It always returns true.
     */
    internal suspend fun refreshAfterToggle(): Boolean {
        val models = ArrayList<AdapterModel>()
        withContext(Dispatchers.IO) {
            collectAdapterModels(models)
        }
        withContext(Dispatchers.Main) {
            applyCategoryData(models)
        }
        return true
    }
    /**
     * Flips the expanded state of the category and then rebuilds every row.
     */
    private suspend fun toggleTopCategory(category: NewsTopCategory) {
        if (expandedTopIds.contains(category.categoryTopId)) {
            expandedTopIds.remove(category.categoryTopId)
        } else {
            expandedTopIds.add(category.categoryTopId)
        }
        refreshAfterToggle()
    }


    sealed class AdapterModel {
        data class TopCategoryItem(val newsTopCategory: NewsTopCategory) : AdapterModel()
        data class NewsCategoryItem(val newsCategory: NewsCategory) : AdapterModel()
    }

    /**
     * A tap on the row expands or collapses the children, while a tap on tvCheck switches all of
     * its children at once. topCategory is set in onBindViewHolder, and taps before the first bind
     * do nothing.
     */
    inner class TopCategoryViewHolder(val holderBinding: SwitchRowBinding) :
        RecyclerView.ViewHolder(holderBinding.rootRow) {
        var topCategory : NewsTopCategory? = null
        init {
            holderBinding.rootRow.setOnClickListener {
                topCategory?.let { category ->
                    lifecycleScope.launch {
                        toggleTopCategory(category)
                    }
                }
            }
            holderBinding.tvCheck.setOnDebouncedClickListener { _ ->
                topCategory?.apply {
                    val targetIdsByTop =
                        categoriesForTop(categoryTopId).map { child -> child.id }.toSet()
                    // If every child is open, all of them are closed. Otherwise all of them are
                    // reopened, so a partly closed group opens fully. Example: children {1, 2}
                    // with closedIds {2} ends with neither id closed.
                    if (targetIdsByTop.none { it in closedIds }) {
                        //add
                        Analytics.reportEventVarargs("NotificaionSetting_Interest_Close","type", getShowNameByLang("en"),"Level","1")
                        closedIds.addAll(targetIdsByTop)
                    } else {
                        //remove
                        Analytics.reportEventVarargs("NotificaionSetting_Interest_Open","type", getShowNameByLang("en"),"Level","1")
                        closedIds.removeAll(targetIdsByTop)
                    }
                    // The whole list is rebound, because the child switches shown below this row
                    // depend on closedIds too.
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * Switches a single child category on or off. category is set when the row is bound.
     */
    inner class NewsCategoryViewHolder(val holderBinding: ItemCategorySettingNorBinding) : RecyclerView.ViewHolder(holderBinding.root) {
        var category : NewsCategory? = null
        init {
            holderBinding.tvCheck.setOnDebouncedClickListener { _ ->
                category?.apply {
                    // A closed id is reopened and an open id is closed.
                    if (closedIds.contains(id)) {
                        //remove
                        Analytics.reportEventVarargs("NotificaionSetting_Interest_Open","type", getNameShowByLang("en"),"Level","2")
                        closedIds.remove(id)
                    } else {
                        //add
                        Analytics.reportEventVarargs("NotificaionSetting_Interest_Close","type", getNameShowByLang("en"),"Level","2")
                        closedIds.add(id)
                    }
                    // The whole list is rebound, so the parent top switch, which is derived from
                    // its children, shows the change.
                    adapter.notifyDataSetChanged()
                }

            }
        }
    }

    inner class CategoryAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<AdapterModel>()

        /**
         * Uses the layout resource ids only as view-type keys. onCreateViewHolder maps them back
         * to bindings.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is AdapterModel.TopCategoryItem -> R.layout.item_category_setting_top_holder
                is AdapterModel.NewsCategoryItem -> R.layout.item_category_setting_nor_holder
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            if (holder is TopCategoryViewHolder) {
                val item = items[position] as AdapterModel.TopCategoryItem
                holder.topCategory = item.newsTopCategory
                holder.holderBinding.descText.text = item.newsTopCategory.name

                if (expandedTopIds.contains(item.newsTopCategory.categoryTopId)) {
                    holder.holderBinding.iconImage.setImageResource(R.drawable.icon_line_arrow_lower_small)
                } else {
                    holder.holderBinding.iconImage.setImageResource(R.drawable.icon_line_arrow_right_small)
                }

                val targetIdsByTop =
                    categoriesForTop(item.newsTopCategory.categoryTopId).map { child -> child.id }.toSet()
                // A top category with no children counts as switched on, because none() on an
                // empty set is true.
                val checked = targetIdsByTop.none { it in closedIds }
                holder.holderBinding.toggle.isChecked = checked

            } else if (holder is NewsCategoryViewHolder) {
                val item = items[position] as AdapterModel.NewsCategoryItem
                holder.category = item.newsCategory
                holder.holderBinding.tvTitle.text = item.newsCategory.name
                val checked = !closedIds.contains(item.newsCategory.id)
                holder.holderBinding.toggle.isChecked = checked
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            return when(viewType){
                R.layout.item_category_setting_top_holder->
                    TopCategoryViewHolder(SwitchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                R.layout.item_category_setting_nor_holder -> NewsCategoryViewHolder(
                    ItemCategorySettingNorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

                else -> NewsCategoryViewHolder(
                    ItemCategorySettingNorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            }

        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    /**
     * Returns true only for CancellationException and is passed as the filter in the upload's
     * RequestOptions.
     */
    class CancellationRetryFilter : ErrorPredicate {
        override fun test(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

    companion object {
        /**
         * Opens this screen from any context, without extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NewsNotificationCategorySettingsActivity::class.java))
        }
    }

    /** Expands or collapses a top category's rows, as tapping its row does. */
    internal suspend fun toggleTopCategoryRows(category: NewsTopCategory) = toggleTopCategory(category)
}
