/*
 * Shows the articles of one news category in a single PreferenceNewsFragment, with a toolbar text
 * action that follows or unfollows that category. startActivity writes the category as JSON into
 * an intent extra, and init reads it back; if no category can be read, the screen closes. Taps on
 * the toolbar text go through RightTextClickListener to InterestsViewModel. onViewsReady observes
 * followResult to enable the action again, refresh its text, broadcast a PreferenceEvent and show
 * a toast.
 */
package com.zaldatix.android.brivobex.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.FrameContainerBinding2
import app.cards.PreferenceNewsFragment
import app.home.setTitleRightText
import app.holders.SearchHistoryRepository
import app.selnetix.BaseActivity
import app.settings.InterestsViewModel
import app.util.AppScopes
import json.JsonUtils
import app.util.NewsUiUtils as ToastHelper
import com.zaldatix.android.brivobex.R
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.PreferenceEvent
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferenceActivity : BaseActivity<FrameContainerBinding2>() {

    companion object {

        // Looks up the category with the given id and opens this screen for it.
        fun startActivity(context: Context, newsCategoryId: Int) {
            // The lookup runs in the app-wide main scope rather than in a caller's lifecycle, and
            // an id with no matching category opens nothing.
            AppScopes.mainScope.launch {
                val newsCategoryList = SearchHistoryRepository().getNewsMediaCategoryList(false)
                try {
                    val data = newsCategoryList.firstOrNull { it.id == newsCategoryId }
                    // The intent is built and started on the main thread after the list lookup.
                    withContext(Dispatchers.Main) {
                        data?.let {
                            val intent = Intent(context, PreferenceActivity::class.java)
                            // A context that is not an Activity has no task to start the new
                            // activity in, so FLAG_ACTIVITY_NEW_TASK is needed there.
                            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("ex_data_key_news_category", JsonUtils.toJson(it))
                            context.startActivity(intent)
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * Set only in init from the intent extra, then read by RightTextClickListener and by the
     * follow-state check after a toggle.
     */
    var newsCategory: NewsCategory? = null
    internal val viewModel: InterestsViewModel by viewModels()
    /**
     * Created lazily, so the listener exists only once the toolbar action asks for it.
     */
    internal val rightTextClickListener by lazy { RightTextClickListener(this) }

    override fun init() {
        val newsCategoryValue = intent.getStringExtra("ex_data_key_news_category")
        if (!newsCategoryValue.isNullOrEmpty()) {
            try {
                newsCategory = JsonUtils.fromJson(newsCategoryValue, NewsCategory::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        // A missing, empty or unparsable extra leaves newsCategory null, so the activity finishes
        // before any toolbar or fragment setup.
        if (newsCategory == null) {
            finish()
            return
        }

        val categoryName = newsCategory?.name ?: ""
        setToolbarTitle(categoryName)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        try {
            // A fragment restored after recreation is kept, so no second one is added.
            if (supportFragmentManager.findFragmentByTag(PreferenceNewsFragment::class.java.name) != null) return
            // The non-null assertion holds because init already returned when newsCategory was
            // null.
            val fragment = PreferenceNewsFragment.newInstance(newsCategory!!)
            // add() is used rather than replace(). It runs only from init and only when no fragment
            // was restored, so the activity holds one fragment.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.main_content,
                    fragment,
                    PreferenceNewsFragment::class.java.name
                )
                .commitAllowingStateLoss()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun createBinding(container: ViewGroup?): FrameContainerBinding2 {
        return FrameContainerBinding2.inflate(layoutInflater, container, false)
    }

    override fun onViewsReady() {
        viewModel.followResult.observe(this) {
            it?.let {
                // RightTextClickListener disabled the action before toggling, and any non-null
                // result, success or failure, enables it again.
                mToolbarBinding.actionRightText.isEnabled = true
                if (it) {
                    lifecycleScope.launch {
                        setTitleRightText()
                    }
                    val event = PreferenceEvent()
                    // Other screens listening for PreferenceEvent learn that the followed
                    // categories changed.
                    EventBusHolder.instance()?.sendEvent(true, PreferenceEvent::class.java.name, event)
                    lifecycleScope.launch {
                        // A success result does not say which way the toggle went, so the follow
                        // state is read again on IO to choose between the added and removed
                        // messages.
                        val isFollowed = withContext(Dispatchers.IO) {
                            viewModel.isFollowed(newsCategory)
                        }
                        withContext(Dispatchers.Main) {
                            if (isFollowed) {
                                ToastHelper.showToastResource(R.string.App_Add_Home)
                            } else {
                                ToastHelper.showToastResource(R.string.App_Remove_Home)
                            }
                        }
                    }
                } else {
                    ToastHelper.showToast(getString(R.string.App_Preference_Failed_Content))
                }
            }
        }
        // Sets the initial right text once the views are ready, in lifecycleScope like the refresh
        // after a successful toggle.
        lifecycleScope.launch {
            setTitleRightText()
        }
    }
}
