/*
 * Turns the checked radio button of the language picker into a language code ("en", "fr" or "es").
 * When that code differs from LocaleManager's current language, it shows a loading dialog and asks
 * the activity's view model to switch the app language.
 */
package app.settings

import android.widget.RadioGroup
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.settings.SelectLanguageActivity
import app.language.LocaleManager

class LanguageRadioListener(private val activity: SelectLanguageActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any id other than radio_button1 or radio_button3 is treated as Spanish.
        when (checkedId) {
            R.id.radio_button1 -> {
                // Choosing the language already in use skips both the dialog and the request, so
                // no loading dialog appears without a request behind it.
                if (LocaleManager.getCurrentLanguage().code != "en") {
                    activity.showLoadingDialog()
                    activity.viewModel.updateAppLanguage("en")
                }
            }
            R.id.radio_button3 -> {
                if (LocaleManager.getCurrentLanguage().code != "fr") {
                    activity.showLoadingDialog()
                    activity.viewModel.updateAppLanguage("fr")
                }
            }
            else -> {
                if (LocaleManager.getCurrentLanguage().code != "es") {
                    activity.showLoadingDialog()
                    activity.viewModel.updateAppLanguage("es")
                }
            }
        }
    }
}
