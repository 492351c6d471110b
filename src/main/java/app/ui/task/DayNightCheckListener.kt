/*
 * Handles a change of the day/night switch. It makes the switch unclickable and clears the
 * cold-start flag. Only when the user pressed the switch does it report analytics, store the
 * choice in MMKV and post a DayNightEvent. Every call, pressed or not, then launches
 * MenuItemView.DayNightTask on NewsCoroutines.scope.
 */
package app.ui.task

import app.util.NewsCoroutines
import app.util.UpEventHelper
import android.widget.CompoundButton
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.core.eventbus.DayNightEvent
import com.zaldatix.android.brivobex.widget.MenuItemView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.bus.EventBusHolder

class DayNightCheckListener(private val menuItem: MenuItemView): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Runs before any check, so even a programmatic change leaves the switch unclickable until
        // isClickable is set again.
        menuItem.binding.switchButton.isClickable = false
        ActivityLifecycleListener.coldStart = false
        // isPressed is true only while the user touches the button, so setChecked calls skip
        // reporting, storage and the event.
        if (buttonView.isPressed) {
            UpEventHelper.reportSimpleEvent("Setup_Day_Mode_Click")
            if (isChecked) {
                UpEventHelper.reportEventWithValue("Me_DarkMode_Open_Click", "From", "Me")
            } else {
                UpEventHelper.reportEventWithValue("Me_DarkMode_Close_Click", "From", "Me")
            }
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode("DAY_NIGHT_MODE", isChecked)
            } catch (e: Exception) {
                e.toString()
            }

            try {
                val event = DayNightEvent(isChecked)
                val eventBus = EventBusHolder.get()
                if (eventBus != null) {
                    eventBus.post(false, DayNightEvent::class.java.name, event)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        NewsCoroutines.scope.launch(block = MenuItemView.DayNightTask(menuItem))

    }

}
