package com.zaldatix.android.brivobex.ui.settings

/**
 * Forwards a chosen admin area, city and code to the search activity.
 */
class CitySearchCallback(
    private val activity: CitySearchActivity
) : Function3<String, String, String, Unit> {
    /**
     * All three strings are passed through unchanged and in the same order.
     */
    override fun invoke(admin: String, city: String, code: String) {
        activity.onCityReported(admin, city, code)
    }
}
