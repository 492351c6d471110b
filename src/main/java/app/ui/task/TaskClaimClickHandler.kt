/*
 * Handles a click on a task item's claim button by switching on taskItem.id. Each listed id
 * reports its own analytics event and then starts whatever lets the user complete that task. Most
 * branches need the view's context to resolve to a TaskActivity and use a launcher or guide held
 * by that activity. If either is missing, only the event is reported. Several ids just send the
 * user home through TaskItemView.navigateToHome, and an id not listed does nothing.
 */
package app.ui.task

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.AdManager
import app.news.detail.NewsDetailNavigator
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import app.util.PermissionUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.rsp.TaskItem
import com.zaldatix.android.brivobex.ui.deskwidget.DeskWidgetGuidActivity
import com.zaldatix.android.brivobex.ui.deskwidget.DeskWidgetQuickAddActivity
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import com.zaldatix.android.brivobex.ui.post.PostActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import com.zaldatix.android.brivobex.widget.TaskItemView
import com.tencent.mmkv.MMKV
import app.bus.EventBusHolder
import ext.getActivity
import json.GsonProvider
import ui.dialog.LoadVideoInsertDialogFragment as LoadVideoInsertDialog
import widget.DeskWidgetHelper

internal class TaskClaimClickHandler(private val taskItem: TaskItem, private val taskItemView: TaskItemView) :
    (View) -> Unit {
    override fun invoke(v: View) {
        when (taskItem.id) {
            1 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_EnableNotificationPermission_Claim_Click")
                val activity = taskItemView.context.getActivity()
                // The launchers and the notice guide live on TaskActivity, so a click from any
                // other host stops after the event is logged.
                if (activity != null && activity is TaskActivity) {
                    // This extra event fires only when location is already granted but
                    // notifications are still off, just before acceptNotice runs.
                    if (PermissionUtils.hasLocationPermission(activity) && !PermissionUtils.isNotificationEnabled(activity)) {
                        UpEventHelper.reportEventWithValue("AllowNotice_Permission_Opened", "location", "TaskNotification_Pop")
                    }
                    activity.noticePermissionGuide?.acceptNotice()
                }
            }
            2 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_EnableLocationPermission_Claim_Click")
                val activity = taskItemView.context.getActivity()
                if (activity != null && activity is TaskActivity) {
                    activity.locationLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            }
            3 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_CreateDesktopWidget_Claim_Click")
                val activity = taskItemView.context.getActivity()
                if (activity != null && activity is TaskActivity) {
                    activity.widgetLauncher?.let {
                        // A user who already has a desk widget goes to the quick-add screen, and
                        // everyone else goes to the guide screen. Both intents carry EX_KEY_FROM
                        // set to Task.
                        val intent = if (DeskWidgetHelper.hasDeskWidget(activity)) {
                            Intent(activity, DeskWidgetQuickAddActivity::class.java).apply {
                                putExtra("EX_KEY_FROM", "Task")
                            }
                        } else {
                            Intent(activity, DeskWidgetGuidActivity::class.java).apply {
                                putExtra("EX_KEY_FROM", "Task")
                            }
                        }
                        it.launch(intent)
                    }
                }
            }
            4 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_Login_Claim_Click")
                // 读取已保存的第三方登录信息
                val thirdAuthModel: ThirdAuthModel? = try {
                    // A missing key or a storage error leaves json empty. Gson returns null for
                    // empty input, so the login screen opens. Malformed JSON throws into the outer
                    // catch, which also gives null.
                    var json = ""
                    try {
                        val saved = MMKV.defaultMMKV().decodeString("third_auth_key")
                        if (saved != null) {
                            json = saved
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    GsonProvider.gson.fromJson(json, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }

                if (thirdAuthModel != null) {
                    updateTaskItem(TaskEnum.LOGIN, 0L)
                } else {
                    val activity = taskItemView.context.getActivity()
                    if (activity != null && activity is TaskActivity) {
                        activity.loginLauncher?.let {
                            // The login intent goes through loginLauncher, so its outcome comes
                            // back to TaskActivity. The extras flag it as a result request with
                            // TASK as the source.
                            val intent = Intent(activity, LoginActivity::class.java)
                            intent.putExtra("extra_key_is_get_result", true)
                            intent.putExtra("extra_key_from", LoginActivity.LoginSource.TASK)
                            it.launch(intent)
                        }
                    }
                }
            }
            101 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_ReadNews_Claim_Click")
                TaskItemView.navigateToHome(taskItemView)
            }

            102 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_WatchVideos_Claim_Click")
                val activity = taskItemView.context.getActivity()
                if (activity != null) {
                    // Open news detail screens are closed for any activity. The
                    // SwitchNavBottomEvent(2) post and finish happen only when the host is
                    // TaskActivity.
                    NewsDetailNavigator.closeAll()
                    if (activity is TaskActivity) {
                        EventBusHolder.post(SwitchNavBottomEvent(2))
                        activity.finish()
                    }
                }
            }


            103 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_ShareTime_Claim_Click")
                TaskItemView.navigateToHome(taskItemView)
            }

            104 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_Post_Claim_Click")
                val activity = taskItemView.context.getActivity()
                if (activity != null && activity is TaskActivity) {
                    PostActivity.launcher.start(activity, 0)
                }
            }

            105 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_CommentTime_Claim_Click")
                TaskItemView.navigateToHome(taskItemView)
            }

            106 -> {
                UpEventHelper.reportSimpleEvent("TaskCenter_LikeTime_Claim_Click")
                TaskItemView.navigateToHome(taskItemView)
            }

            107 ->{
                UpEventHelper.reportSimpleEvent("TaskCenter_Alive_Claim_Click")
                TaskItemView.navigateToHome(taskItemView)
            }

            108 ->{
                UpEventHelper.reportSimpleEvent("TaskCenter_See_AD_Click")
                val activity = taskItemView.context.getActivity()
                if (activity != null) {
                    taskItemView.apply {
                        // A reward ad that is ready or still loading is shown directly. Otherwise
                        // a cancelable loading dialog with maxDurationMs of 8000 opens, and its
                        // dismissal calls showSeeAdReward through TaskItemDismissListener. A host
                        // that is not a FragmentActivity gets nothing.
                        if (AdManager.isRewardReady() || AdManager.isRewardLoading()){
                            TaskItemView.showSeeAdReward(this, activity)
                        }else {
                            if(activity is FragmentActivity){
                                LoadVideoInsertDialog().apply {
                                    isCancelable = true
                                    maxDurationMs = 8000L
                                }.show(activity.supportFragmentManager,TaskItemDismissListener(this,activity))
                            }
                        }
                    }
                }
            }
        }
    }

}
