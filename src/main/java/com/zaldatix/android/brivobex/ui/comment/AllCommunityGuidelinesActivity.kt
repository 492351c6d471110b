/*
 * Shows the community guidelines web page under a titled toolbar, with its WebView adapted to dark
 * mode. When started with the agree flag, a button also appears. Tapping it stores agreement under
 * "is_agree_community_guidelines" in the default MMKV instance and closes the screen.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.zaldatix.android.brivobex.R
import com.tencent.mmkv.MMKV
import app.binding.AllCommunityGuidelinesBinding
import app.selnetix.BaseActivity
import app.util.NewsUiUtils.applyWebViewDarkMode
import app.util.setOnDebouncedClickListener

class AllCommunityGuidelinesActivity : BaseActivity<AllCommunityGuidelinesBinding>() {

    companion object {
        private const val EXTRA_KEY_IS_SHOW_AGREE_BTN = "extra_key_is_show_agree_btn"

        fun start(context: Context, isShowAgreeBtn: Boolean) {
            Intent(context, AllCommunityGuidelinesActivity::class.java).run {
                // Starting an activity from a non-Activity context, such as an application or
                // service, requires FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EXTRA_KEY_IS_SHOW_AGREE_BTN, isShowAgreeBtn)
                context.startActivity(this)
            }
        }
    }

    override fun init() {
        // The toolbar's right menu is hidden for this screen.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        applyWebViewDarkMode(this, binding.webView)

        // The intent may be null and the extra may be missing. In both cases the result is not
        // true, so the button stays hidden.
        if (intent?.getBooleanExtra(EXTRA_KEY_IS_SHOW_AGREE_BTN, false) == true) {
            binding.tvAgree.visibility = View.VISIBLE
            binding.tvAgree.setOnDebouncedClickListener {
                // An exception from MMKV is caught and dropped. finish() still runs, so the screen
                // closes even if agreement was not saved.
                try {
                    MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                } catch (e: Exception) {
                    e.toString()
                }
                finish()
            }
        } else {
            binding.tvAgree.visibility = View.GONE
        }

        setToolbarTitle(getString(R.string.App_Comment_Guideline))
        binding.webView.loadUrl("https://www.appmaker.example/community-standards.html")
    }

    override fun createBinding(root: ViewGroup?): AllCommunityGuidelinesBinding {
        return AllCommunityGuidelinesBinding.inflate(layoutInflater, root, false)
    }

    override fun onViewsReady() {}

}
