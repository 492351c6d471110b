/*
 * Pairs a country code and its display resources with the languages offered for that country.
 */
package com.zaldatix.android.brivobex.model

import app.language.CountryLanguage

data class CountryLanguageBean(
    val countryIso: String,
    val countryShowNameResId: Int,
    val countryShowDrawableResId: Int,
    val languageList: List<CountryLanguage>
)
