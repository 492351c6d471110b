/*
 * Handles the answer to the follow-city prompt. On a follow, it saves the city in the local
 * repository as a single followed item with an empty map and the current time. In either case it
 * then refreshes the VIP card.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import app.news.tag.LocalFollowCityRepository

class FollowCityClickCallback(
    private val city: City,
    private val activity: SafetyMapActivity
) : (Boolean) -> Unit {
    override fun invoke(followed: Boolean) {
        if (followed) {
            LocalFollowCityRepository.updateFollow(
                arrayListOf(
                    FollowCityListItem(
                        city.serviceCityId,
                        city.cityName,
                        hashMapOf(),
                        System.currentTimeMillis()
                    )
                )
            )
        }
        activity.updateVipCard()
    }
}
