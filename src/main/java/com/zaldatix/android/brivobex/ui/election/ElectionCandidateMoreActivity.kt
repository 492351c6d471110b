/*
 * Lists more candidates. init sets the title and starts loading, and onViewsReady watches the
 * result. On success, it runs InitListenerCoroutine on the IO dispatcher. On failure, it attaches
 * a no-network view to the scroll root. The view holders are built lazily, so each is created on
 * first use.
 */
package com.zaldatix.android.brivobex.ui.election

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.ElectionCandidateGroupBinding
import app.binding.ElectionCandidateMoreBinding
import app.election.detail.ElectionCandidateGroupHolder
import app.selnetix.BaseActivity
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElectionCandidateMoreActivity : BaseActivity<ViewBinding>() {
    companion object {}
    private val viewModel: NewsListFragment by viewModels()

    override fun init() {
        val title = getString(R.string.App_Election_More)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.isVisible = false

        // Loading begins before onViewsReady subscribes to loadResult, so the result handling
        // depends on loadResult giving the subscriber a value that was set earlier.
        viewModel.loadCandidateList()
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_election_candidate_more, parent, false)
        return ElectionCandidateMoreBinding(view as NestedScrollView)
    }

    override fun onViewsReady() {
        viewModel.loadResult.observe(this) {
            // A true result runs the listener coroutine, and a false result shows the no-network
            // view.
            if (it) {
                lifecycleScope.launch(Dispatchers.IO) {
                    InitListenerCoroutine(this@ElectionCandidateMoreActivity).run()
                }
            } else {
                adapterHolder.attachToParent((binding as ElectionCandidateMoreBinding).root)
            }
        }
    }

    /**
     * Because this is lazy, repeated failures reuse the same view instead of creating new ones.
     */
    private val adapterHolder by lazy { NoNetworkView(this) }
    /**
     * On first access, this inflates the candidate group with attach set to true, which adds it
     * straight into the scroll root.
     */
    val contentHolder by lazy {
        ElectionCandidateGroupHolder(
            ElectionCandidateGroupBinding.inflate(
                LayoutInflater.from(this),
                (binding as ElectionCandidateMoreBinding).root,
                true
            ), NewsItemClickHandler.clickListener
        )
    }
}
