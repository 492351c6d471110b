/*
 * Refresh action that reloads news for the fragment's city id and name with 1, ignoring taps that
 * come too rapidly.
 */
package ui.home.local

import app.util.NewsUiUtils

class CityRefreshAction(private val fragment: NorLocalFragment) : () -> Unit {
    override fun invoke() {
        if (NewsUiUtils.isShortRapidTap()) {
            return
        }

        fragment.viewModel.loadCityNews(
                fragment.getCityId(),
                fragment.getCityName(),
                1
        )
    }
}
