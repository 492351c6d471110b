package com.zaldatix.android.brivobex.ui.settings

import androidx.paging.PagingData
import com.zaldatix.android.brivobex.model.City

suspend fun CitySearchLoadCoroutine(citySet: ArrayList<City>, activity: CitySearchActivity) {
    // Empty entry appended at the end of the list before it is submitted
    citySet.add(City("", "", 0.0, 0.0, "", ""))
    // This changes the caller's list, so each call appends another empty entry.
    CitySearchActivity.getCityAdapter(activity).submitData(PagingData.from(citySet))
}
