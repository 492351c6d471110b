/*
 * Shows a screen hosting one related-news fragment, with a fixed toolbar title and the right-hand
 * menu hidden. A caller starts it through start with a news id in the extras. createBinding
 * inflates the layout and checks that the container exists, init places the fragment in it, and
 * onViewsReady adjusts the toolbar.
 */
package com.zaldatix.android.brivobex.ui.relate

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.RelateNewsBinding
import app.selnetix.BaseActivity
import app.relate.RelateNewsFragment
import com.zaldatix.android.brivobex.R

class RelateNewsActivity : BaseActivity<RelateNewsBinding>() {

    companion object {
        /**
         * Works from any Context; the id travels under the extra key "intent_ext_news_id", so
         * whatever reads it must use the same key.
         */
        fun start(context: Context, newsId: Long) {
            val intent = Intent(context, RelateNewsActivity::class.java)
            intent.putExtra("intent_ext_news_id", newsId)
            context.startActivity(intent)
        }
    }

    override fun init() {
        try {
            // Looking up by the same tag used in add lets a fragment the manager still holds be
            // reused instead of stacking a second copy.
            val fragment =
                supportFragmentManager.findFragmentByTag(RelateNewsFragment::class.java.toString())
            if (fragment != null) {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment)
                        .commitAllowingStateLoss()
            } else {
                val articleListFragment = RelateNewsFragment()
                supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container_view, articleListFragment,
                                RelateNewsFragment::class.java.toString())
                        .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createBinding(group: ViewGroup?): RelateNewsBinding {
        val view = layoutInflater.inflate(R.layout.activity_relate_news, null, false)
        // The container is the only child checked; if it is missing, binding fails at once with
        // its resource name in the message.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container_view) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_container_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return RelateNewsBinding(view as LinearLayout)
    }

    override fun onViewsReady() {
        setToolbarTitle(getString(R.string.App_Related_news))
        mToolbarBinding.actionRightMainMenu.visibility=View.GONE
    }
}
