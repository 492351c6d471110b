package com.zaldatix.android.brivobex.ui.settings

/** getFromPageName, under the name CitySearchFragment calls it by. */
fun CitySearchActivity.Companion.getFrom(value: Int): String? = getFromPageName(value)
