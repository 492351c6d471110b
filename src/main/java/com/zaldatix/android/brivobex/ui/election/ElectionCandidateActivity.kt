/*
 * Shows a single candidate's screen with a fixed title and the right menu hidden. start passes the
 * id in the intent and also stores it in the shared candidateId, which stays set after the screen
 * opens.
 */
package com.zaldatix.android.brivobex.ui.election

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.binding.ConstraintRootBinding
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R

class ElectionCandidateActivity : BaseActivity<ViewBinding>() {
    companion object Launcher {
        /**
         * This is only written by start. The last id launched stays here until the next launch.
         */
        var candidateId: Int? = null

        fun start(activity: Activity?, id: Int){
            val intent = Intent(activity, ElectionCandidateActivity::class.java)
            intent.putExtra("intent_election_candidate_id",id)
            candidateId = id
            activity?.startActivity(intent)
        }
    }

    override fun init() {
        val title = getString(R.string.App_Candidate)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.isVisible = false
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_candidate, parent, false)
        return ConstraintRootBinding(view as ConstraintLayout)
    }

    override fun onViewsReady() {

    }
}
