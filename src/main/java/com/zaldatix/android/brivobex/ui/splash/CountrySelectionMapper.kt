/*
 * Predicate that returns true only for a CountryLanguage whose locale matches the captured list
 * item's languageModel, using isSameLocale.
 */
package com.zaldatix.android.brivobex.ui.splash

import app.language.CountryLanguage

internal class CountrySelectionMapper(private val countryHolder: SelectCountryActivity.ListItem.SelectCountryListItem) : ((CountryLanguage) -> Boolean) {

    override fun invoke(locale: CountryLanguage): Boolean {
        if (locale.isSameLocale(countryHolder.languageModel)) {
            return true
        }
        return false
    }
}
