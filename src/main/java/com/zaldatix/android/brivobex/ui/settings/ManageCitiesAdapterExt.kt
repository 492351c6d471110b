package com.zaldatix.android.brivobex.ui.settings

import app.city.ManageCitiesAdapter
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import decor.DividerDecoration

// The settings screens name the city adapter's members differently; these map them onto it.

/** The cities the adapter shows now. */
val ManageCitiesAdapter.selectedItems: List<FollowCityListItem> get() = followedCities

/** The list last given to setItems. */
val ManageCitiesAdapter.originalItems: List<FollowCityListItem> get() = allCities

/** The shown cities that are not recommendations. */
val ManageCitiesAdapter.currentItems: List<FollowCityListItem> get() = getNonRecommendCities()

/** Whether the user added or removed a city. */
val ManageCitiesAdapter.modified: Boolean get() = hasChanges

fun ManageCitiesAdapter.setItems(items: List<FollowCityListItem>) = setCities(items)

fun ManageCitiesAdapter.moveItem(item: FollowCityListItem, toFollowedList: Boolean) = addCity(item, toFollowedList)

fun DividerDecoration.setLeftInset(inset: Int) {
    leftInset = inset
}

fun DividerDecoration.setRightInset(inset: Int) {
    rightInset = inset
}
