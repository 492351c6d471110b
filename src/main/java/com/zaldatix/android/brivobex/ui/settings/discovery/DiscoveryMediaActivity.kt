/*
 * Shows the discovery screen by hosting a discovery fragment in a single container of this
 * activity's layout. The base activity drives the calls: createBinding inflates and checks the
 * layout, init puts the fragment into the container, and onViewsReady sets up the toolbar. A
 * fragment already held under this class's tag is reused instead of a new one being created.
 */
package com.zaldatix.android.brivobex.ui.settings.discovery

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import app.binding.SingleLayoutBinding
import discovery.DiscoveryFragment

class DiscoveryMediaActivity : BaseActivity<SingleLayoutBinding>() {
    companion object Launcher {
        /**
         * A null activity makes this a no-op; otherwise the screen starts with no extras.
         */
        fun start(context: Activity?) {
            context?.let { c ->
                c.startActivity(Intent(c, DiscoveryMediaActivity::class.java))
            }
        }
    }

    override fun init() {
        try {
            // The tag is the class's toString text, so the lookup and the add use the same key.
            val discoveryFragmentTag = DiscoveryMediaActivity::class.java.toString()
            val fragment = supportFragmentManager.findFragmentByTag(discoveryFragmentTag)
            // When the fragment manager already holds a fragment under the tag, it is put back
            // with replace rather than a second copy being added.
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, fragment)
                    .commitAllowingStateLoss()
            } else {
                val fragment = DiscoveryFragment()
                // commitAllowingStateLoss lets the commit run even after state has been saved,
                // though the change may then not survive a restore.
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_view, fragment, discoveryFragmentTag)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any failure while placing the fragment is only printed, which leaves the container
            // empty.
            e.printStackTrace()
        }
    }

    override fun createBinding(parent: ViewGroup?): SingleLayoutBinding {
        val root = layoutInflater.inflate(R.layout.activity_discovery_media, parent, false)
        // The container is looked up only to fail fast, because the binding wraps just the root.
        val fragmentContainerView = ViewBindings.findChildViewById<FragmentContainerView?>(root, R.id.fragment_container_view)
        if (fragmentContainerView == null) {
            val missingId = root.resources.getResourceName(R.id.fragment_container_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return SingleLayoutBinding(root as ConstraintLayout)
    }

    override fun onViewsReady() {
        setToolbarTitle(getString(R.string.App_Me_Find))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }
}
