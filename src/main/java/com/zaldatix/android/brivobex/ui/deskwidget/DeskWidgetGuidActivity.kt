/*
 * Shows a two-line guide screen with the app name filled into each tip, hides the toolbar's right
 * menu, and logs a show event carrying the label of the source that opened it. Each time the
 * screen returns to the foreground it checks for a news or weather desk widget and, if one is
 * present, marks the desk widget task.
 */
package com.zaldatix.android.brivobex.ui.deskwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import com.zaldatix.android.brivobex.R

import app.selnetix.BaseActivity
import app.binding.TwoTextBinding
import app.util.UpEventHelper
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import widget.DeskWidgetHelper

class DeskWidgetGuidActivity : BaseActivity<TwoTextBinding>() {

    companion object {
        fun createIntent(context: Context, from: DeskWidgetHelper.DeskWidgetSource): Intent {
            return Intent(context, DeskWidgetGuidActivity::class.java).apply {
                // The source is passed as its enum name so that init can rebuild it with valueOf;
                // the string must match a DeskWidgetSource constant exactly.
                putExtra("EX_KEY_FROM", from.name)
                // A non-Activity context such as an application or service context has no task to
                // join, so Android requires FLAG_ACTIVITY_NEW_TASK for the launch to succeed.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    override fun init() {
        val title = getString(R.string.App_Widget_title)
        setToolbarTitle(title)

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        binding.textOne.text = getString(R.string.App_WidgetTip3, getString(R.string.App_Name))
        binding.textTwo.text = getString(R.string.App_WidgetTip4, getString(R.string.App_Name))

        val stringExtra = intent.getStringExtra("EX_KEY_FROM")
        // A missing extra gives null and skips the event, but a string that is not a constant name
        // makes valueOf throw IllegalArgumentException.
        val source = stringExtra?.run { DeskWidgetHelper.DeskWidgetSource.valueOf(stringExtra) }
        source?.run {
            UpEventHelper.reportEventWithValue("Widget_Tips_Show", "From", label)
        }

    }

    override fun createBinding(root: ViewGroup?): TwoTextBinding {
        return TwoTextBinding.inflate(layoutInflater, root, false)
    }

    override fun onViewsReady() {
    }

    override fun onResume() {
        // This runs on every resume, including the return from the launcher after the user places
        // a widget, so the task is marked without any callback from the launcher.
        super.onResume()
        // Once a desk widget is present, the desk widget task counts as done
        if (DeskWidgetHelper.hasNewsDeskWidget() || DeskWidgetHelper.hasWeatherDeskWidget()) {
            updateTaskItem(TaskEnum.DESK_WIDGET, 0L)
        }
    }
}
