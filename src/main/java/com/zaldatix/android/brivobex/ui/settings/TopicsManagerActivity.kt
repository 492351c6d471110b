/*
 * Shows the topics as a flex-wrapped tag list. start opens the screen with a slide transition and
 * stores the caller's label in the ex_key_from extra. init logs that label as the From parameter
 * of MyTopics_show, then loads the topics on the IO dispatcher in the view model's scope.
 * onViewsReady observes the topics LiveData and builds a new TagsAdapter with TopicsClickHandler
 * each time a non-null list arrives.
 */
package com.zaldatix.android.brivobex.ui.settings

import androidx.viewbinding.ViewBinding
import app.city.TagsAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.selnetix.BaseActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaldatix.android.brivobex.R
import app.binding.TopicsManagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.TopicListViewModel
import app.util.UpEventHelper as Analytics
import app.util.NewsCoroutines

class TopicsManagerActivity : BaseActivity<ViewBinding>() {

    companion object {
        /**
         * A null activity makes this a no-op.
         */
        fun start(activity: Activity?, fromEvent: String) {
            activity ?: return
            val intent = Intent(activity, TopicsManagerActivity::class.java)
            intent.putExtra("ex_key_from", fromEvent)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.translate_in_activity, R.anim.translate_out_fix_activity)
        }
    }

    val viewModel: TopicListViewModel by viewModels()
    var adapter: TagsAdapter? = null

    /**
     * A missing extra is logged as an empty string.
     */
    override fun init() {
        Analytics.logEvent(
            "MyTopics_show", "From",
            intent.getStringExtra("ex_key_from") ?: ""
        )
        (binding as TopicsManagerBinding).topicsList
            .layoutManager = FlexboxLayoutManager(this)
        val model = viewModel
        model.viewModelScope
            .launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                model.loadTopics()
            }
    }

    override fun onViewsReady() {
        val setting = getString(R.string.App_Preference_Classification)
        setToolbarTitle(setting)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Null emissions are skipped, so the previous adapter stays in place.
        viewModel.topics.observe(this) {
            it?.let { list ->
                adapter = TagsAdapter(list, TopicsClickHandler(this), "Settings")
                (binding as TopicsManagerBinding).topicsList.adapter = adapter
            }
        }
    }

    override fun createBinding(parent: ViewGroup?) = TopicsManagerBinding.inflate(layoutInflater, parent, false)
}
