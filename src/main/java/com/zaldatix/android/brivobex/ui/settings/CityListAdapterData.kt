package com.zaldatix.android.brivobex.ui.settings

import androidx.paging.PagingData
import app.city.CityListAdapter
import com.zaldatix.android.brivobex.model.City

/** Shows a fixed list of cities (one page, no loading). */
suspend fun CityListAdapter.setData(list: List<City>) {
    submitData(PagingData.from(list))
}
