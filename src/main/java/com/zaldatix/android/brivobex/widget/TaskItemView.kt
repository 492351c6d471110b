/*
 * Inflates a linear item layout and exposes its binding, with companion helpers for task rows.
 * navigateToHome closes all detail screens and, only inside TaskActivity, posts a
 * SwitchNavBottomEvent for tab 0 and finishes the activity. showSeeAdReward shows a reward ad with
 * an AdRewardListener holding a new boolean flag. The forms that take the view as an argument
 * carry their own JVM names because they would otherwise compile to the same signatures as the
 * extension functions.
 */
package com.zaldatix.android.brivobex.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LinearItemBinding
import app.news.detail.NewsDetailNavigator
import app.ui.task.AdRewardListener
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import adhelper.AdHelper
import app.activity.ActivityUtils
import app.bus.EventBusHolder
import xn.RewardState
import kotlin.jvm.internal.Ref

class TaskItemView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0) {

    val binding: LinearItemBinding = LinearItemBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        // 跳转到首页
        fun TaskItemView.navigateToHome() {
            // When the context doesn't resolve to an activity, nothing happens, not even closing
            // detail screens.
            ActivityUtils.getActivity(context)?.let { activity ->
                NewsDetailNavigator.closeAll()
                // Outside TaskActivity the detail screens are still closed, but no tab switch is
                // posted and nothing is finished.
                if (activity is TaskActivity) {
                    val event = SwitchNavBottomEvent(0)
                    // The event is posted before finish; nothing is posted when the bus holder
                    // yields null.
                    EventBusHolder.instance.get()?.post(false, SwitchNavBottomEvent::class.java.name, event)
                    activity.finish()
                }
            }
        }

        // 触发广告
        fun TaskItemView.showSeeAdReward(activity: Activity) {
            val rewardState = Ref.BooleanRef()
            // The "TaskCenter_SeeAD" placement key names this ad request; a fresh reward flag is
            // used for each call.
            AdHelper.showRewardAd(activity, "TaskCenter_SeeAD", AdRewardListener(activity, rewardState))

        }

        /** navigateToHome for callers that pass the view. */
        @JvmName("navigateToHomeOf")
        fun navigateToHome(view: TaskItemView) = view.navigateToHome()

        /** showSeeAdReward for callers that pass the view. */
        @JvmName("showSeeAdRewardOf")
        fun showSeeAdReward(view: TaskItemView, activity: Activity) = view.showSeeAdReward(activity)
    }
}
