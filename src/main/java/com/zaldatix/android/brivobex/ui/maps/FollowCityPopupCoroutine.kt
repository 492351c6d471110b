/*
 * Shows the follow-city tip for a city, unless the user already follows it or the activity is
 * finishing or destroyed. It hides the VIP card first, then shows the popup with a
 * FollowCityClickCallback to handle the answer, and reports a show event.
 */
package com.zaldatix.android.brivobex.ui.maps

import android.view.View
import com.zaldatix.android.brivobex.model.City
import app.news.tag.LocalFollowCityRepository
import app.popup.CityFollowTipPop
import app.util.UpEventHelper as EventReporter

class FollowCityPopupCoroutine(
    private val city: City,
    private val activity: SafetyMapActivity
) {
    suspend operator fun invoke() {
        val isFollow = LocalFollowCityRepository.isUserFollowCity(city.serviceCityId, city.cityName)
        if (isFollow || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val binding = activity.binding
        binding.cardVip.visibility = View.GONE
        CityFollowTipPop.show(
            activity,
            binding.rootLayout,
            city,
            FollowCityClickCallback(city, activity)
        )
        EventReporter.reportSimpleEvent("TalmeRen_FollowCity_Show")
    }
}
