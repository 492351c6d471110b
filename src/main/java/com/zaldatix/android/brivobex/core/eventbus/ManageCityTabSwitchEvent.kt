package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying a city id as a String, not a number.
 */
class ManageCityTabSwitchEvent(val cityId: String)
