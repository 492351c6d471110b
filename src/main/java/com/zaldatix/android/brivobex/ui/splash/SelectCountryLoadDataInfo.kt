/*
 * Builds the country-selection rows for SelectCountryActivity on the IO dispatcher, then swaps
 * them into countryAdapter on the main thread. The country matching selectedLanguage is pinned
 * under a header, and an optional report title may follow it. The remaining countries come after
 * that, with each one's row type chosen by how many languages it offers.
 */
package com.zaldatix.android.brivobex.ui.splash

import app.util.NewsCoroutines
import app.util.IpCityInfoHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.splash.SelectCountryActivity.ListItem
import app.location.RegionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.errors.RetryStateHolder

internal suspend fun SelectCountryActivity.loadDataInfo() {
    val resultData = withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        val list = mutableListOf<ListItem>()
        val countryItems = RegionHelper.countryLanguages.toMutableList()

        // Falls back to the first country when none lists selectedLanguage, so the pinned row then
        // pairs that country with a language it may not contain.
        val target = countryItems.firstOrNull { bean ->
            bean.languageList.any {
                it.isSameLocale(selectedLanguage)
            }
        } ?: countryItems[0]

        // Removed from the copy only, so the pinned country is not listed again below.
        countryItems.remove(target)

        list.add(ListItem.TitleItem(getString(R.string.App_Region_Lang_Select_Dec)))
        list.add(
            ListItem.SelectCountryListItem(
                countryLanguageBean = target,
                languageModel = selectedLanguage
            )
        )

        // With a known city the title depends on its country being supported; without one, on the flag
        val cityIso = IpCityInfoHelper.cachedCity?.iso
        if (cityIso != null) {
            // Checks the full RegionHelper list rather than the copy, so the pinned country also
            // counts as supported.
            if (RegionHelper.countryLanguages.any { it.countryIso == cityIso }) {
                list.add(ListItem.TitleItem(getString(R.string.App_Custom_Report_Title)))
            }
        } else if (RetryStateHolder.enabled) {
            list.add(ListItem.TitleItem(getString(R.string.App_Custom_Report_Title)))
        }

        countryItems.forEach { itemData ->
            if (itemData.languageList.size > 1) {
                list.add(
                    ListItem.CountryLanguageListItem(
                        countryLanguageBean = itemData
                    )
                )
            } else {
                list.add(
                    ListItem.CountrySingleLanguageItem(
                        countryLanguageBean = itemData
                    )
                )
            }
        }
        list
    }
    // The adapter is changed only here on the main thread, after the whole list has been built.
    withContext(Dispatchers.Main + NewsCoroutines.exceptionLogger) {
        countryAdapter.items.clear()
        countryAdapter.items.addAll(resultData)
        countryAdapter.notifyDataSetChanged()
    }
}
