/*
 * Event with a night flag, where isFromMain defaults to true when it is omitted.
 */
package com.zaldatix.android.brivobex.core.eventbus

class DayNightEvent(val isNight: Boolean,val isFromMain: Boolean = true) {
}
