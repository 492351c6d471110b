/*
 * Opens a screen that shows a FollowFragment inside frame_follow. On setup it reports a
 * "Sum_Following_Show" event with From set to "Me", sets the toolbar title and hides the toolbar's
 * right menu button.
 */
package com.zaldatix.android.brivobex.ui.me.follow

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.binding.ActivityFollowedMediaBinding
import app.follow.FollowFragment
import app.selnetix.BaseActivity
import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.R

class FollowedMediaActivity : BaseActivity<ViewBinding>() {

    companion object {}

    override fun init() {
        Analytics.reportEventWithValue("Sum_Following_Show", "From", "Me")
        setToolbarTitle(getString(R.string.App_Me_Followed_Media))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        val fragment = FollowFragment()
        // The fragment is tagged with its class name so it can be found again by tag, and
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the add possibly not being restored.
        supportFragmentManager.beginTransaction().add(
            R.id.frame_follow,
            fragment,
            FollowFragment::class.java.name
        ).commitAllowingStateLoss()
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ActivityFollowedMediaBinding.inflate(layoutInflater, parent, false)

    override fun onViewsReady() {

    }
}
