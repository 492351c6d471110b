package com.zaldatix.android.brivobex.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.binding.TabPagerBinding
import app.news.adapter.MultiClickListener
import app.popup.BottomMenu
import app.popup.MediaMenuItem
import app.popup.ToolbarMenuItem
import app.selnetix.BaseActivity
import app.ui.task.NoNetworkView
import app.userhome.UserInfoLoader
import app.util.BlockUserHelper
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.UserHomePage
import kotlinx.coroutines.launch
import ui.dialog.LoadingDialog

/**
 * A user's profile page: a header with the avatar, name, city and registration date, and two tabs
 * with the user's reactions and posts (UserInfoLoader fills both). Its "more" menu blocks or
 * reports the user (UserMoreMenuListener). Started with the user's id, name and where it was opened.
 */
class UserHomePageActivity : BaseActivity<TabPagerBinding>() {

    var userId = 0L
    val userNameLazy = lazy { intent.getStringExtra("name") ?: "" }
    var userHomePage: UserHomePage? = null
    var openedWirelessSettings = false
    private val loadingDialog = lazy { LoadingDialog() }
    private var noNetworkView: NoNetworkView? = null
    private var emptyView: MessageView? = null

    override fun createBinding(parent: ViewGroup?): TabPagerBinding = TabPagerBinding.inflate(layoutInflater)

    override fun init() {
        userId = intent.getLongExtra("user_id", 0L)
    }

    override fun onViewsReady() {
        setToolbarTitle(userNameLazy.value)
        mToolbarBinding.actionRightMainMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightMainMenu.setOnDebouncedClickListener {
            UpEventHelper.reportEvent("UserProfile_More_Click")
            val name = userHomePage?.name ?: userNameLazy.value
            val items = arrayListOf(
                if (BlockUserHelper.isUserBlocked(userId)) {
                    ToolbarMenuItem(getString(R.string.App_UnblockUser_User, name), R.drawable.block_user_cancel, MediaMenuItem.MENU_BLOCK_USER)
                } else {
                    ToolbarMenuItem(getString(R.string.App_BlockUser_User, name), R.drawable.block_user, MediaMenuItem.MENU_BLOCK_USER)
                },
                ToolbarMenuItem(getString(R.string.App_ReportUser, name), R.drawable.false_news, MediaMenuItem.MENU_REPORT)
            )
            BottomMenu(this, items, UserMoreMenuListener(this), true).showPopup(mToolbarBinding.actionRightMainMenu)
        }
        lifecycleScope.launch(block = UserInfoLoader(this))
    }

    override fun onResume() {
        super.onResume()
        // Back from the network settings opened by the no-network view.
        if (openedWirelessSettings) {
            openedWirelessSettings = false
            noNetworkView?.visibility = View.GONE
            lifecycleScope.launch(block = UserInfoLoader(this))
        }
    }

    fun getLoadingDialog(): LoadingDialog = loadingDialog.value

    /** The page's "no data" view: one line of text in the middle of the page. */
    class MessageView(context: Context) : FrameLayout(context) {
        val binding = Binding(AppCompatTextView(context).also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })

        class Binding(val tvMessage: TextView)
    }

    companion object {
        fun start(context: Context, userId: Long, name: String, from: String) {
            val intent = Intent(context, UserHomePageActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("user_id", userId)
            intent.putExtra("name", name)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        fun getUserId(activity: UserHomePageActivity): Long = activity.userId

        fun showDialog(activity: UserHomePageActivity) {
            activity.getLoadingDialog().showDialog(activity.supportFragmentManager)
        }

        /** The no-network view over the page, made on first use; its retry reloads the profile. */
        fun getNoNetworkView(activity: UserHomePageActivity): View {
            return activity.noNetworkView ?: NoNetworkView(activity).also {
                it.attachToParent(activity.binding.root)
                it.bindRetryAction(MultiClickListener(it, activity, 3))
                activity.noNetworkView = it
            }
        }

        fun getEmptyView(activity: UserHomePageActivity): MessageView {
            return activity.emptyView ?: MessageView(activity).also {
                activity.binding.root.addView(it, 0, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                activity.emptyView = it
            }
        }
    }
}
