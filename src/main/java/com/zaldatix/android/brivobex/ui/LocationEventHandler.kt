/*
 * Reacts to a location event on MainActivity in two independent steps: an optional one-time city
 * report, then an optional location guide dialog.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.network.event.CityLocationEvent
import com.tencent.mmkv.MMKV
import ui.dialog.LocationGuideDialog
import app.home.MainLocalFragment
import app.location.CityLocator
import mainpage.LocationGuideFinished
import mainpage.onFinished

class LocationEventHandler(private val activity: MainActivity) : Function1<LocationEvent, Unit> {
    override fun invoke(it: LocationEvent) {
        // needReportCity is cleared before reporting, so only the first event after it is set
        // sends CityLocationEvent; a null adminCode is sent as an empty string.
        if (MainActivity.needReportCity) {
            MainActivity.needReportCity = false
            val city = CityLocator.getCurrentCity()
            CityLocationEvent.Companion.onEvent(
                city.lng, city.lat, city.cityName, city.adminCode ?: "", city.stateName
            )
        }
        // A missing key or read failure counts as false, which lets the guide show.
        val isShowTipDialog = try {
            MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (isShowTipDialog.not()) {
            // The guide is shown only on the local tab; LocationGuideFinished receives the
            // activity to handle its completion.
            if (MainActivity.currentFragmentTagValue == MainLocalFragment::class.java.name) {
                LocationGuideDialog().apply {
                    onFinished = LocationGuideFinished(this@LocationEventHandler.activity)
                }.showDialog(activity.supportFragmentManager)
            }
        }
    }

}
