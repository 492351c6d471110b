/*
 * Logs the same check-in click event with the one-based day (day 0 reports "1"), then shows the
 * App_Tasks47 toast instead of starting a sign-in.
 */
package com.zaldatix.android.brivobex.ui.task

import android.view.View
import com.zaldatix.android.brivobex.R
import app.util.UpEventHelper
import app.util.NewsUiUtils.showToastResource

class CheckInRewardTipClickHandler(private val day:Int) : (View) -> Unit {
    override operator fun invoke(it: View) {
        UpEventHelper.reportEventWithValue("TaskCenter_CheckIn_Click", "Day", (day + 1).toString())
        showToastResource(R.string.App_Tasks47)
    }
}
