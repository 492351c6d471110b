/*
 * Click handler for one check-in day: it logs an analytics event with the one-based day, then
 * launches SignInCoroutine in the activity's lifecycle scope, passing the day's views and reward
 * points.
 */
package com.zaldatix.android.brivobex.ui.task

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.task.coroutines.SignInCoroutine
import app.util.UpEventHelper
import kotlinx.coroutines.launch

class CheckInClickHandler(private val day:Int, private val activity: TaskActivity, private val layout:ConstraintLayout, private val dayText:TextView,
private val dayIcon:ImageView, private val rewardView:View, private val rewardText:TextView, private val rewardIcon:ImageView, private val rewardPoints:Int) : (View) -> Unit {
    override operator fun invoke(it: View) {
        // day is zero-based, so day 0 is reported as "1".
        UpEventHelper.reportEventWithValue("TaskCenter_CheckIn_Click", "Day", (day + 1).toString())
        // lifecycleScope cancels the sign-in coroutine if the activity is destroyed.
        activity.lifecycleScope.launch {
            SignInCoroutine(activity, day, layout, dayText, dayIcon, rewardView, rewardText, rewardIcon, rewardPoints).invoke()
        }
    }
}
