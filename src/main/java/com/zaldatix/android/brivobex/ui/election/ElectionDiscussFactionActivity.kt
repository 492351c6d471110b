/*
 * Opens one faction's discussion screen. start passes the party's code in the intent, and init
 * turns that code into the toolbar title and hides the right menu.
 */
package com.zaldatix.android.brivobex.ui.election

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.binding.ContainerBinding
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import election.PoliticalParty

class ElectionDiscussFactionActivity : BaseActivity<ViewBinding>() {
    companion object Launcher {
        fun start(activity: Activity?, camp: PoliticalParty){
            val intent = Intent(activity, ElectionDiscussFactionActivity::class.java)
            intent.putExtra("intent_faction",camp.code)
            activity?.startActivity(intent)
        }
    }
    override fun init() {
        // When the extra is missing, the default is 3, which falls into the else branch. For
        // example, code 2 shows App_Democracy, while 3, 0 or any other value shows App_Neutral.
        when (intent.getIntExtra("intent_faction", 3)) {
            1 -> setToolbarTitle(getString(R.string.App_Republic))
            2 -> setToolbarTitle(getString(R.string.App_Democracy))
            else -> setToolbarTitle(getString(R.string.App_Neutral))
        }
        mToolbarBinding.actionRightMainMenu.isVisible = false
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_discuss_faction, parent, false)
        return ContainerBinding(view as ConstraintLayout)
    }

    override fun onViewsReady() {

    }
}
