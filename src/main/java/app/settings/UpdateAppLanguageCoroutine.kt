/*
 * Performs a language-only change for SelectCountryViewModel. It sends app_lang to the server
 * through RetryStateHolder and, only after an ok response, applies the language locally and clears
 * cached data. Every exit posts exactly one value to languageUpdated: false on any failure, true
 * at the end.
 */
package app.settings

import app.util.LoginUtil
import app.util.PrefsStore
import app.net.errors.RetryStateHolder
import app.language.CountryLanguage
import app.net.errors.UserSession
import app.language.LocaleManager
import com.zaldatix.android.brivobex.NewsApplication
import java.util.HashMap

class UpdateAppLanguageCoroutine(
    private val selectLanguage: CountryLanguage,
    private val viewModel: SelectCountryViewModel
) {
    suspend operator fun invoke() {
        val params = HashMap<String, String>()
        params["app_lang"] = selectLanguage.code
        val resp = RetryStateHolder.instance.executeWithConfig {
            updateUserInfo(params)
        }

        // A thrown error and an empty response are handled alike, as a failure with no local
        // change.
        if (resp.exception != null || resp.data == null) {
            viewModel.languageUpdated.postValue(false)
            return
        }

        val response = resp.data
        if (!response.isCodeOk()) {
            viewModel.languageUpdated.postValue(false)
            return
        }

        // Unlike the country path, local state changes only after the server accepts, so failure
        // needs no rollback.
        UserSession.setAppLanguage(selectLanguage.code)
        LocaleManager.refreshLocale(NewsApplication.INSTANCE.applicationContext)
        LoginUtil.cleanData()
        PrefsStore.putList("key_for_open_screen_title_list", emptyList<String>())
        PrefsStore.putLong("key_last_check_history_news_open_time", 0L)
        viewModel.languageUpdated.postValue(true)
    }
}
