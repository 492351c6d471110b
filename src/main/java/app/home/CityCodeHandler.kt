/*
 * Forwards a reported admin area, city and code to the city search fragment.
 */
package app.home

internal class CityCodeHandler(private val fragment: CitySearchFragment) : (String, String, String) -> Unit {

    override fun invoke(admin: String, city: String, code: String) {
        fragment.onCityReported(admin, city, code)
    }
}
