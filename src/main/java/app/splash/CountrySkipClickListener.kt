/*
 * Handles the skip button on the country selection screen. It reports a skip event with the
 * resolved country, then looks up the current user's last country in
 * RegionHelper.countryLanguages. If a match is found, it closes the screen without animation;
 * otherwise it shows a loading dialog and asks the view model to update the city.
 */
package app.splash

import android.view.View
import app.location.RegionHelper
import app.net.errors.UserSession
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.CountryLanguageBean
import com.zaldatix.android.brivobex.ui.splash.SelectCountryActivity

/** Skip button click handler for country selection screen */
class CountrySkipClickListener(private val activity: SelectCountryActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val countryActivity = activity
        val location = countryActivity.resolveCountryIso()
        UpEventHelper.reportEventWithValue(
            "ChooseCountry_Skip_Click", "location", location
        )

        val currentUser = UserSession.getCurrentUser()
        var userCountryIso = currentUser?.lastCountry
        var matchedLanguage: CountryLanguageBean? = null
        // The first match wins. If there is no user or lastCountry is null, only a bean whose
        // countryIso is also null can match.
        for (languageBean in RegionHelper.countryLanguages) {
            if (languageBean.countryIso == userCountryIso) {
                matchedLanguage = languageBean
                break
            }
        }
        if (matchedLanguage == null) {
            countryActivity.showLoadingDialog()
            countryActivity.viewModel.updateCity(countryActivity.requestParam)
        } else {
            countryActivity.closeWithoutAnimation()
        }
    }
}
