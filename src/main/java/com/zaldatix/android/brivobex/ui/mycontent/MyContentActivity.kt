/*
 * Opens a screen for the user's own content, with the toolbar's right menu action hidden and the
 * app bar shadow removed. The content itself is a single fragment created with argument 0 and
 * placed in the main_content container. The companion start method is the entry point and works
 * from any Context.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.ActivityMyContentBinding
import com.zaldatix.android.brivobex.R
import app.selnetix.BaseActivity

/**
 * 个人中心的新闻列表与评论列表对应的页面{@link com.zaldatix.android.brivobex.ui.mycontent.MyContentFragment}
 */
class MyContentActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(root: ViewGroup?): ViewBinding {
        return ActivityMyContentBinding.inflate(layoutInflater, root, false)
    }

    override fun init() {
        val titleText = getString(R.string.App_Mycontent)
        setToolbarTitle(titleText)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        mToolbarBinding.appBar.elevation = 0f
        val fragment = MyContentFragment.newsInstance(0)
        // commitAllowingStateLoss lets the add go through even if the activity has already saved
        // its state, but the transaction is then lost if that state is restored.
        supportFragmentManager.beginTransaction().add(R.id.main_content, fragment)
            .commitAllowingStateLoss()
    }


    override fun onViewsReady() {
    }


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyContentActivity::class.java)
            // Starting an activity from a Context that is not an Activity, such as an Application
            // or Service, requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
