package com.zaldatix.android.brivobex.ui.post

import android.net.Uri
import android.view.View
import app.post.PostViewModel
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import ui.dialog.BanAppealDialog

// The names the submit jobs use for members that stand under other names.

/** After a successful post the temporary upload copies are removed. */
fun PostViewModel.onPostSuccess() = clearTempPostCache()

/** The stored draft of this mode is dropped once the post went through. */
suspend fun PostActivity.runSuspended() = runBackgroundTask()

val Lazy<PostActivity.SubjectAdapter>.itemCount: Int get() = value.itemCount

fun Lazy<PostActivity.PicAdapter>.getSelectedPictures(): List<Uri> = value.getUris()

val LoginActivity.LoginSource.source: String get() = label

val BaseActivity<*>.rootView: View get() = getRootView()

/** The ban type the dialog reads as banDays, and the end time it reads as banStartTime. */
var BanAppealDialog.blackType: Int?
    get() = banDays
    set(value) { banDays = value }

var BanAppealDialog.blackEndTime: Long?
    get() = banStartTime
    set(value) { banStartTime = value }
