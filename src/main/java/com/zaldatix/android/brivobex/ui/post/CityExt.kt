package com.zaldatix.android.brivobex.ui.post

import com.zaldatix.android.brivobex.model.City

/** Whether both stand for the same city: the same service city id, city and state name. */
fun City.isSameCity(other: City?): Boolean =
    other != null && serviceCityId == other.serviceCityId &&
        cityName == other.cityName && stateName == other.stateName
