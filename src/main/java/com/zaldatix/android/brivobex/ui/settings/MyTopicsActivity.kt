/*
 * Lists the user's topics in a flex layout and lets them delete entries. Each deletion removes the
 * topic from the adapter and records its name. On every onStop the recorded names go to the view
 * model's deleteTopics, while topic names from the view model feed the adapter.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.city.TopicsAdapter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.selnetix.BaseActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaldatix.android.brivobex.R
import app.binding.TopicsManagerBinding
import app.settings.MyTopicsViewModel
import app.util.UpEventHelper

class MyTopicsActivity : BaseActivity<ViewBinding>() {

    private val viewModel: MyTopicsViewModel by viewModels()
    private var topicsAdapter: TopicsAdapter? = null
    /**
     * Never cleared, so each onStop passes every name deleted since the screen was created.
     */
    private val deletedTopics = ArrayList<String>()

    override fun init() {
        UpEventHelper.reportEventWithValue("MyTopics_show","From",intent.getStringExtra("ex_key_from") ?: "")

        (binding as TopicsManagerBinding).topicsList.layoutManager = FlexboxLayoutManager(this)
        // Only String items are treated as topics to delete.
        topicsAdapter = TopicsAdapter { _, any, _ ->
            if (any is String) {
                deletedTopics.add(any)
                topicsAdapter?.deleteTopic(any)
            }
        }

        (binding as TopicsManagerBinding).topicsList.adapter = topicsAdapter

        viewModel.loadTopics()
    }

    /**
     * The close report and the deletion run on every stop, including when the app goes to the
     * background.
     */
    override fun onStop() {
        super.onStop()
        UpEventHelper.reportSimpleEvent("MyTopics_close_Click")
        viewModel.deleteTopics(deletedTopics)
    }

    override fun onViewsReady() {
        setToolbarTitle(getString(R.string.App_My_Topics))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        viewModel.categoryNames.observe(this, Observer {
            topicsAdapter?.submit(it)
        })

        viewModel.notificationEnabled.observe(this, Observer {
            // nothing to do
        })
    }

    override fun createBinding(root: ViewGroup?): ViewBinding {
        return TopicsManagerBinding.inflate(layoutInflater, root, false)
    }

    companion object {
        val LAUNCHER = TopicsLauncher()
    }

    /**
     * Declares no members.
     */
    class TopicsLauncher
}
