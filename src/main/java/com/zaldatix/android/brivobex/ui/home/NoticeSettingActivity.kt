/*
 * Shows five push-notification switches (like, reply, refer, comment and like-content) and sets
 * each one from the current user's flag, where only 1 counts as on. A listener is attached to each
 * switch, and each listener receives this activity. When settingsChanged is true, onPause launches
 * NoticeConfUpdateJob on the IO dispatcher in the view model's scope and then clears the flag.
 */
package com.zaldatix.android.brivobex.ui.home

import app.selnetix.BaseActivity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.R
import app.binding.ActivityNoticeSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.CommentNoticeListener
import app.home.LikeContentNoticeListener
import app.home.LikeNoticeListener
import app.home.NoticeConfUpdateJob
import app.home.NoticeViewModel
import app.home.ReferNoticeListener
import app.home.ReplyNoticeListener
import app.util.NewsCoroutines

 class NoticeSettingActivity : BaseActivity<ActivityNoticeSettingBinding>() {
	/**
	 * Read and cleared only in onPause; it is public, so code outside this class can set it.
	 */
	var settingsChanged = false
	/**
	 * Created directly rather than through a ViewModelProvider, so each instance of this activity
	 * gets its own view model.
	 */
	val settingsViewModel : NoticeViewModel = NoticeViewModel()

	companion object {}
	override fun init() {
		setToolbarTitle(getString(R.string.App_Comment_Push_Settings))
		mToolbarBinding.actionRightMainMenu.isVisible = false
		val v = binding
		// With no current user, every switch keeps its default state.
		UserSession.currentUser?.let { u ->
			v.menuPushLike.switch.isChecked = u.likeNotice == 1
			v.menuPushReply.switch.isChecked = u.replyNotice == 1
			v.menuPushRefer.switch.isChecked = u.referNotice == 1
			v.menuPushCommentNotice.switch.isChecked = u.commentNotice == 1
			v.menuPushLikeContentNotice.switch.isChecked = u.likeContentNotice == 1
		}
	}

	override fun onPause() {
		super.onPause()
		// Sends the changed notice settings once the screen is left.
		if (settingsChanged) {
			// Uncaught failures in the job go to NewsCoroutines.exceptionHandler rather than to
			// the default handler.
			settingsViewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) { NoticeConfUpdateJob(settingsViewModel).run() }
			// Cleared right away, so a later pause with no new changes sends nothing.
			settingsChanged = false
		}
	}

	override fun createBinding(container: ViewGroup?): ActivityNoticeSettingBinding {
		return ActivityNoticeSettingBinding.inflate(layoutInflater, container, false)
	}

	override fun onViewsReady() {
		val v = binding
		v.menuPushLike.switch.setOnCheckedChangeListener(LikeNoticeListener(this))
		v.menuPushReply.switch.setOnCheckedChangeListener(ReplyNoticeListener(this))
		v.menuPushRefer.switch.setOnCheckedChangeListener(ReferNoticeListener(this))
		v.menuPushCommentNotice.switch.setOnCheckedChangeListener(CommentNoticeListener(this))
		v.menuPushLikeContentNotice.switch.setOnCheckedChangeListener(LikeContentNoticeListener(this))
	}
}
