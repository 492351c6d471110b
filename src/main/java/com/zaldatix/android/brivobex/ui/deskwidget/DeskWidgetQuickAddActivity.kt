/*
 * Shows a grid of six desk widget variants, three news and three weather, each in a min, long and
 * big size. Tapping one asks the launcher to pin that widget provider. The tap also sets
 * pinRequested. onResume reads that flag and only then checks whether any news or weather widget
 * now exists, and if so marks the desk widget task. The launcher gives no result back here, so the
 * check on return to the foreground is the only way this screen sees the outcome. The show event
 * and intent handling work the same way as on the guide screen.
 */
package com.zaldatix.android.brivobex.ui.deskwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.deskwidget.BigNewsDeskWidget
import com.zaldatix.android.brivobex.deskwidget.BigWeatherDeskWidget
import com.zaldatix.android.brivobex.deskwidget.LongNewsDeskWidget
import com.zaldatix.android.brivobex.deskwidget.LongWeatherDeskWidget
import com.zaldatix.android.brivobex.deskwidget.MinNewsDeskWidget
import com.zaldatix.android.brivobex.deskwidget.MinWeatherDeskWidget

import app.selnetix.BaseActivity
import app.binding.GridItemBinding
import app.util.setOnDebouncedClickListener
import app.util.UpEventHelper
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import widget.DeskWidgetHelper

class DeskWidgetQuickAddActivity : BaseActivity<GridItemBinding>() {

    companion object {
        fun createIntent(context: Context, from: DeskWidgetHelper.DeskWidgetSource): Intent {
            return Intent(context, DeskWidgetQuickAddActivity::class.java).apply {
                // The source is stored by enum name and rebuilt in init with valueOf.
                putExtra("EX_KEY_FROM", from.name)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    /**
     * This is a plain field that is not saved, so it starts false again if the activity is
     * recreated. Once set, it stays true for the rest of this instance.
     */
    private var pinRequested = false
    /**
     * The manager is fetched lazily, so getInstance is first called on the first tap rather than
     * at creation.
     */
    private val widgetManager: AppWidgetManager by lazy {
        AppWidgetManager.getInstance(this)
    }


    override fun init() {
        setToolbarTitle(getString(R.string.App_Widget_Fastadd))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // A null extra skips the event; an unknown name makes valueOf throw.
        intent.getStringExtra("EX_KEY_FROM")?.run { DeskWidgetHelper.DeskWidgetSource.valueOf(this) }?.run {
            UpEventHelper.reportEventWithValue("Widget_Show", "From", label)
        }
    }

    override fun createBinding(root: ViewGroup?): GridItemBinding {
        return GridItemBinding.inflate(layoutInflater, root, false)
    }

    override fun onViewsReady() {
        binding.run {
            // Each tile passes null extras and a null success callback to requestPinAppWidget. The
            // user's accept or cancel in the launcher dialog therefore never reaches this
            // activity.
            tvMinNews.setOnDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity, MinNewsDeskWidget::class.java), null, null)
                // The flag is set as soon as the request is sent, whether or not the user then
                // accepts the pin.
                pinRequested = true
            }
            tvMinWeather.setOnDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity, MinWeatherDeskWidget::class.java), null, null)
                pinRequested = true
            }
            tvLongNews.setOnDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity, LongNewsDeskWidget::class.java), null, null)
                pinRequested = true
            }
            tvLongWeather.setOnDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity, LongWeatherDeskWidget::class.java), null, null)
                pinRequested = true
            }
            tvBigNews.setOnDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity, BigNewsDeskWidget::class.java), null, null)
                pinRequested = true
            }
            tvBigWeather.setOnDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity, BigWeatherDeskWidget::class.java), null, null)
                pinRequested = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only after a pin request was made from this screen
        if (pinRequested) {
            // The check matches any existing news or weather widget, not only the variant just
            // requested, so a widget placed earlier also satisfies it once any tile was tapped.
            if (DeskWidgetHelper.hasNewsDeskWidget() || DeskWidgetHelper.hasWeatherDeskWidget()) {
                updateTaskItem(TaskEnum.DESK_WIDGET, 0L)
            }
        }
    }

}
