/*
 * Used as a (Boolean) -> Unit callback: on true it posts a ManageCityTabSwitchEvent with the
 * city's serviceCityId to the shared event bus, if there is one; on false it does nothing.
 */
package app.news.tag

import com.zaldatix.android.brivobex.core.eventbus.ManageCityTabSwitchEvent
import com.zaldatix.android.brivobex.model.City

class CitySwitchNotifier(private val city: City) : (Boolean) -> Unit {
    private val enabled = true

    override fun invoke(booleanValue: Boolean) {
        if (!enabled || !booleanValue) return
        app.bus.EventBusHolder.get()?.post(false,ManageCityTabSwitchEvent::class.java.name, ManageCityTabSwitchEvent(city.serviceCityId))
    }
}
