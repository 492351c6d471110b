/*
 * Opens one election schedule in detail. launch puts the schedule and a numeric source code in
 * companion fields, flags the intent with "intent_schedule_detail" and starts the activity.
 * ElectionScheduleFragment reads that flag and those fields to load items for that schedule. init
 * logs a show event labelled by the source code and sets up the toolbar. The back callback returns
 * to ElectionActivity's schedule tab when the user came from a calendar source.
 */
package com.zaldatix.android.brivobex.ui.election

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import app.binding.ActivityScheduleDetailBinding
import app.selnetix.BaseActivity
import app.util.UpEventHelper as Analytics

class ElectionScheduleDetailActivity : BaseActivity<ActivityScheduleDetailBinding>() {
    override fun createBinding(group: ViewGroup?): ActivityScheduleDetailBinding {
        return ActivityScheduleDetailBinding.inflate(layoutInflater, group, false)
    }

    override fun init() {

        // Maps codes 0 to 7 to a "From" label; any other code logs nothing.
        when (fromSource) {
            0 -> {
                Analytics.logEventWithParam("Election_CalendarDetail_Show", "From", "Top_Right_Corner")
            }

            1 -> {
                Analytics.logEventWithParam("Election_CalendarDetail_Show", "From", "Local_Top")
            }

            2 -> {
                Analytics.logEventWithParam("Election_CalendarDetail_Show", "From", "Fcm")
            }

            3 -> {
                Analytics.logEventWithParam("Election_CalendarDetail_Show", "From", "Foryou_Calendar")
            }

            4 -> {
                Analytics.logEventWithParam("Election_CalendarDetail_Show", "From", "Local_Calendar")
            }

            5 -> {
                Analytics.logEventWithParam("Election_CalendarDetail_Show", "From", "NewsDetail")
            }

            6 -> {
                Analytics.logEventWithParam("Election_CalendarDetail_Show", "From", "AlertPush")
            }

            7 -> {
                Analytics.logEventWithParam("Election_CalendarDetail_Show", "From", "AlertAC")
            }
        }

        setToolbarTitle(getString(com.zaldatix.android.brivobex.R.string.App_Schedule))

        // Hides the toolbar's right-hand menu action on this screen.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun onViewsReady() {
        // Bound to this activity's lifecycle and enabled from the start, so it replaces the
        // default back handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Codes 3 and 4, logged as Foryou_Calendar and Local_Calendar, reopen
                // ElectionActivity on tab 1, the schedule page of ElectionHomeFragment.
                if (fromSource == 3 || fromSource == 4) {
                    ElectionActivity.start(this@ElectionScheduleDetailActivity, openTab = 1)
                }
                // Runs in every case, after any reopen.
                finish()
            }
        })
    }

    companion object {
        /**
         * Process-wide state: each launch overwrites it, and ElectionScheduleFragment reads it
         * when in detail mode.
         */
        var selectedSchedule: ElectionSchedule? = null

        /**
         * Read by init for analytics, by the back callback, and by ElectionScheduleFragment as its
         * tabIndex.
         */
        var fromSource: Int = 0

        fun launch(activity: Activity, schedule: ElectionSchedule, from: Int) {
            val intent = Intent(activity, ElectionScheduleDetailActivity::class.java)
            intent.putExtra("intent_schedule_detail", true)
            // Assigned before startActivity so init and the fragment see this launch's values.
            selectedSchedule = schedule
            fromSource = from
            activity.startActivity(intent)
        }

        /**
         * Same behaviour as launch.
         */
        fun start(activity: Activity, schedule: ElectionSchedule, from: Int) = launch(activity, schedule, from)
    }

}
