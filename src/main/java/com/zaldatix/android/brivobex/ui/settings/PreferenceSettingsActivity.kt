/*
 * Shows a screen where the user picks news interest categories, grouped by top category, and saves
 * the choice when the screen is paused. `init` asks `InterestsViewModel` to load top categories.
 * Each time its `categories` LiveData emits, the activity reads the cached top categories from
 * MMKV and checks the categories whose ids the user already saved. It then builds `categoryMap`: a
 * placeholder group holds four fixed tabs plus the selected categories, and each cached top
 * category holds its unselected ones; the map is handed to the adapter. `categoryMap`,
 * `selectedCategories` and `originalCategories` are filled by that observer and read later by
 * `onPause`, whose save result is handled by the `saveResult` observer.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.net.errors.UserSession
import app.city.PreferenceCheckAdapter as PreferenceAdapter
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.selnetix.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.PreferenceEvent
import com.zaldatix.android.brivobex.network.event.FollowCategoryEvent
import com.zaldatix.android.brivobex.network.rsp.CategoryName
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import app.util.UpEventHelper
import app.util.showToast
import app.binding.RecyclerLayoutBinding
import app.bus.EventBusHolder
import json.GsonProvider
import app.settings.InterestsViewModel
import app.settings.syncCategories

class PreferenceSettingsActivity: BaseActivity<ViewBinding>() {

    val viewModel by viewModels<InterestsViewModel>()
    /**
     * Gates the follow/unfollow report and save in onPause; it is cleared whenever saveResult
     * emits.
     */
    var dirty = false

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return RecyclerLayoutBinding.inflate(layoutInflater, parent, false)
    }

    var adapter: PreferenceAdapter? = null

    var allCategories: List<NewsCategory> = ArrayList()
    var selectedCategories = arrayListOf<NewsCategory>()

    /**
     * The placeholderTopCategory key holds the selected group; every other key is a cached top
     * category holding its unselected categories.
     */
    var categoryMap = HashMap<NewsTopCategory, ArrayList<NewsCategory>>()
    /**
     * Deep copies of allCategories taken right after the saved ids are checked, so later isCheck
     * changes on allCategories do not reach them.
     */
    var originalCategories: List<NewsCategory> = ArrayList()
    /**
     * Not read from the cache; its id of -1 keeps it apart from cached top categories and it
     * serves only as the selected-group key.
     */
    val placeholderTopCategory = NewsTopCategory(-1, ArrayList<CategoryName>(),
        1000000)

    override fun init() {
        // Defaults to an empty string, so the show event is reported even without the extra.
        val from = intent.getStringExtra("KEY_FROM") ?: ""
        UpEventHelper.reportEventWithValue("NewsPreference_Show", "From", from)
        setToolbarTitle(getString(R.string.App_Interest_Select))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        viewModel.loadTopCategories()
        // When ids is null, no category is checked and the selected group holds only the fixed
        // tabs.
        val ids = UserSession.getPreferenceCategoryIds()

        ids?.toString()

        (binding as RecyclerLayoutBinding).recyclerView.layoutManager = LinearLayoutManager(this)

        // Rebuilds the map, adapter and lists on every emission of the loaded categories.
        viewModel.categories.observe(this) {
            var tempValue = ""
            val topCategories = arrayListOf<NewsTopCategory>()
            // Read the cached top categories; on failure report it and clear the cache
            try {
                // The cached top list is split across keys "…v2" + 0 … count-1, and the count is
                // kept under this index key. A missing count decodes as 0, so the loop is skipped
                // and topCategories stays empty.
                val topIndexKey = "key_cache_news_media_category_top_list_v2_array_index"
                var topIndex = 0
                try {
                    val count = MMKV.defaultMMKV().decodeInt(topIndexKey)
                    topIndex = count
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
                tempValue = ""
                for (index in 0 until topIndex) {
                    val key = "key_cache_news_media_category_top_list_v2" + index
                    try {
                        tempValue = MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: java.lang.Exception) {
                        e.toString()
                        tempValue = ""
                    }
                    // Empty or missing chunks are skipped instead of parsed.
                    if (!TextUtils.isEmpty(tempValue)) {
                        topCategories.add(
                            GsonProvider.getGson()
                                .fromJson(
                                    tempValue,
                                    object : TypeToken<NewsTopCategory>() {}.type
                                )
                        )
                    }
                }

            } catch (throwable: Throwable) {
                // Any failure while reading records the user and the last read value, then removes
                // every chunk key and the count key. topCategories keeps whatever parsed before
                // the failure.
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data", "MMKV getArray key key_cache_news_media_category_top_list_v2, " +
                                "tempValue " + tempValue + ", class " + NewsTopCategory::class
                    )
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    val key = "key_cache_news_media_category_top_list_v2"
                    run {
                        var index = 0
                        val topIndexKey = "key_cache_news_media_category_top_list_v2_array_index"
                        val mmkv = MMKV.defaultMMKV()
                        var topIndex = 0
                        try {
                            val count = MMKV.defaultMMKV().decodeInt(topIndexKey)
                            topIndex = count
                        } catch (e: java.lang.Exception) {
                            e.toString()
                        }
                        while (index < topIndex) {
                            mmkv.removeValueForKey(key + index)
                            index++
                        }
                        mmkv.removeValueForKey(topIndexKey)
                    }
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
            }

            // Category id 1801 is dropped here, so it can be neither checked nor listed.
            this.allCategories = it.filter { it.id != 1801 }
            // Each saved id checks at most one category because of the break. A repeated id adds
            // the same category to selectedCategories again.
            ids?.forEach { id ->
                for (category in allCategories) {
                    if (id.toInt() == category.id) {
                        category.isCheck = true
                        selectedCategories.add(category)
                        break
                    }
                }
            }
            val newList = arrayListOf<NewsCategory>()

            // Copies are taken so that toggling isCheck on allCategories leaves originalCategories
            // as it was at load.
            this.allCategories.forEach { img ->
                newList.add(img.deepCopy())
            }
            this.originalCategories = newList

            // Fixed tabs, always shown as selected
            val list = arrayListOf<NewsCategory>()
            val home = NewsCategory(0, 0,
                arrayListOf<CategoryName>(CategoryName("default", getString(R.string.App_Home_Foryou)))
            )
            home.isCheck = true
            list.add(home)
            val like = NewsCategory(0, 0,
                arrayListOf<CategoryName>(CategoryName("default", getString(R.string.App_Home_Headlines)))
            )
            like.isCheck = true
            list.add(like)
            val history = NewsCategory(0, 0,
                arrayListOf<CategoryName>(CategoryName("default", getString(R.string.App_Home_History)))
            )
            history.isCheck = true
            list.add(history)
            val public = NewsCategory(0, 0,
                arrayListOf<CategoryName>(CategoryName("default", getString(R.string.App_Top_News)))
            )
            public.isCheck = true
            list.add(public)
            // Selected categories follow the four fixed tabs, all of which have id 0.
            list.addAll(selectedCategories)
            categoryMap[placeholderTopCategory] = list

            // An unselected category is listed under the cached top category with the same
            // categoryTopId. If no cached top category matches, it is not shown, so an empty cache
            // leaves only the selected group.
            val unselected = allCategories.filter { !it.isCheck }
            unselected.forEach {
                topCategories.find { u -> u.categoryTopId == it.categoryTopId }?.let { u ->
                    categoryMap[u]?.add(it) ?: run {
                        categoryMap[u] = arrayListOf(it)
                    }
                }
            }
            // Receives this activity and the cached top categories, and is passed to the adapter
            // as its selection listener.
            val selectListener = ForyouTopViewModel(this, topCategories)
            adapter = PreferenceAdapter(this, selectListener)
            (binding as RecyclerLayoutBinding).recyclerView.adapter = adapter

            adapter?.submitGroups(categoryMap)
        }

        viewModel.saveResult.observe(this) {
            dirty = false
            // A null result only clears dirty.
            it ?: return@observe
            // On success, subscribers are told that preferences changed and the screen closes. On
            // failure, a toast is shown and the screen stays.
            if (it) {
                EventBusHolder.instance.get()?.post(
                    true,
                    PreferenceEvent::class.java.name,
                    PreferenceEvent()
                )
                finish()
            } else {
                showToast(getString(R.string.App_Preference_Failed_Content))
            }
        }
    }

    override fun onViewsReady() {
    }

    override fun onPause() {
        super.onPause()
        if (dirty) {
            val selected = categoryMap[placeholderTopCategory]
            // Without a selected group, for example when categories never loaded, nothing is
            // reported or saved.
            selected ?: return

            selected.map { it.id }.toString()

            val orig = selected.map { it.id }
            // Drops the fixed tabs, whose id is 0. For example, group ids [0,0,0,0,5,7] become
            // [5,7].
            val origNewsCategoryIdSet = orig.filter { it != 0 }
            val currentSelected = selectedCategories.map { it.id }.filter { it != 0 }

            val followIds = arrayListOf<Int>()
            val unFollowIds = arrayListOf<Int>()

            // Ids in the group but not in selectedCategories go to followIds, and the reverse goes
            // to unFollowIds. With group [5,7] and selectedCategories [5,9], followIds is [7] and
            // unFollowIds is [9].
            origNewsCategoryIdSet.forEach {
                if (!currentSelected.contains(it)) {
                    followIds.add(it)
                }
            }

            currentSelected.forEach {
                if (!origNewsCategoryIdSet.contains(it)) {
                    unFollowIds.add(it)
                }
            }

            FollowCategoryEvent.onEvent(followIds, "follow")
            FollowCategoryEvent.onEvent(unFollowIds, "unfollow")

            // Compared against originalCategories, the deep copies taken before any checkbox
            // changes, so only categories newly checked here are reported as added.
            syncCategories(selected, originalCategories)
            // Saves every id in the selected group, in order, including the four zero ids of the
            // fixed tabs.
            viewModel.savePreferences(selected.map { it.id })
        }
    }

    companion object {
        /**
         * A null activity is ignored. The from value becomes the KEY_FROM extra reported in init.
         */
        fun start(activity: Activity?, from: String) {
            activity ?: return
            val intent = Intent(activity, PreferenceSettingsActivity::class.java)
            intent.putExtra("KEY_FROM", from)
            activity.startActivity(intent)
        }
    }
}
