/*
 * Works out the app's display locale and pushes it into Android resources. getAppLocale runs
 * system-language matching once on first launch, records version-change flags in PrefsStore, then
 * builds a Locale from RegionHelper's selected CountryLanguage. applyLocale and wrapContext both
 * call getAppLocale, so its preference side effects happen on every call. saveLanguage stores the
 * chosen code in MMKV under "user_language". matchSystemLanguage reads whatever systemCurrentLocal
 * holds at that moment, which is Locale.ENGLISH if nothing has set it.
 */
package app.language

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.text.TextUtils
import app.location.RegionHelper
import app.util.PrefsStore
import com.zaldatix.android.brivobex.NewsApplication
import com.tencent.mmkv.MMKV
import java.util.Locale

object LocaleManager {

    /**
     * Fallback used by matchSystemLanguage when no supported language matches; its androidLocal
     * "en" is then the value saved.
     */
    val DEFAULT_LANGUAGE = CountryLanguage("US", "en", "en", "English")

    var systemCurrentLocal = Locale.ENGLISH

    /** The system locale, set by the application at start; matchSystemLanguage reads it. */
    var systemLocale: Locale
        get() = systemCurrentLocal
        set(value) {
            systemCurrentLocal = value
        }

    /**
     * Built on the first getLanguageList call by joining every region's languageList in order,
     * then kept for the life of the process, so later region changes are not seen.
     */
    val languages: Lazy<List<CountryLanguage>> = lazy {
        val result = mutableListOf<CountryLanguage>()
        RegionHelper.countryLanguages.forEach { countryLanguageBean ->
            result.addAll(countryLanguageBean.languageList)
        }
        result
    }

    fun getAppLocale(): Locale {
        var locale = Locale.ENGLISH
        try {
            // The flag defaults to true and is cleared before matching runs, so matching happens
            // at most once, even if it throws.
            if (PrefsStore.getBooleanOrDefault("is_first_set_language", true)) {
                PrefsStore.putBoolean("is_first_set_language", false)
                matchSystemLanguage()
            }
            // 10106000 is the version code of this build
            val lastVersionCode =
                PrefsStore.getIntOrDefault("key_last_app_version_code", 10106000)
            // The stored code defaults to the current one, so a fresh install never raises
            // key_update_app_now; only a differing stored code does.
            if (10106000 != lastVersionCode) {
                // For these two package ids only, an upgrade from below the given threshold
                // pre-sets KEY_HAS_ACCEPT_PERMISSION.
                if (NewsApplication.getApp().packageName == "com.zaldatix.android.brivobex.jp.dailynews" && lastVersionCode < 10116000) {
                    PrefsStore.putBoolean("KEY_HAS_ACCEPT_PERMISSION", true)
                }
                if (NewsApplication.getApp().packageName == "com.zaldatix.android.brivobex.en" && lastVersionCode < 10206000) {
                    PrefsStore.putBoolean("KEY_HAS_ACCEPT_PERMISSION", true)
                }
                PrefsStore.putBoolean("key_update_app_now", true)
            }
            // Written on every call, so the update flag is raised only on the first call after the
            // stored code changes.
            PrefsStore.putInt("key_last_app_version_code", 10106000)
            val countryLanguage: CountryLanguage = RegionHelper.getAppLanguageOption()
            // Uses language plus country only when androidLocal and countryLocal are both set;
            // otherwise androidLocal alone, or uploadLocal when androidLocal is empty.
            // DEFAULT_LANGUAGE has an empty countryLocal, so it gives Locale("en").
            locale = if (TextUtils.isEmpty(countryLanguage.androidLocal) || TextUtils.isEmpty(
                    countryLanguage.countryLocal
                )
            ) {
                if (TextUtils.isEmpty(countryLanguage.androidLocal)) Locale(
                    countryLanguage.uploadLocal
                ) else Locale(countryLanguage.androidLocal)
            } else {
                Locale(countryLanguage.androidLocal, countryLanguage.countryLocal)
            }
        } catch (e: Throwable) {
            // On any failure it falls back to the selected option's androidLocal; this call is
            // outside the try, so an error from RegionHelper here propagates.
            locale = Locale(RegionHelper.getAppLanguageOption().androidLocal)
        }
        return locale
    }

    fun saveLanguage(language: String?) {
        // The precondition is a non-null language: the !! throws before the try, so that error is
        // not caught.
        val value = language!!
        try {
            val preferences: MMKV = MMKV.defaultMMKV()
            preferences.encode("user_language", value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * The locale applied comes from getAppLocale via RegionHelper, not directly from select.
     */
    fun setLanguage(context: Context, select: String) {
        saveLanguage(select)
        applyLocale(context)
        try {
            val preferences: MMKV = MMKV.defaultMMKV()
            preferences.decodeString("user_language")
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun applyLocale(context: Context) {
        try {
            val resources = context.applicationContext.resources
            val dm = resources.displayMetrics
            val config = resources.configuration

            val locale = getAppLocale()
            config.locale = locale
            val localeList = LocaleList(locale)
            // Sets both the LocaleList default and the Locale default, so default-locale
            // formatting agrees with the resources.
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            context.applicationContext.createConfigurationContext(config)
            Locale.setDefault(locale)
            // Mutates the shared application Resources in place; wrapContext works on a copy
            // instead.
            resources.updateConfiguration(config, dm)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null context passes through as null; if building the configured context fails, the
     * original context is returned.
     */
    fun wrapContext(context: Context?): Context? {
        if (context == null) {
            return null
        }
        var resultContext: Context = context
        try {
            val locale = getAppLocale()
            Locale.setDefault(locale)
            try {
                val resources = context.resources
                // Copies the configuration so the incoming context's own configuration is left
                // unchanged.
                val config = Configuration(resources.getConfiguration())
                config.setLocale(locale)
                resultContext = context.createConfigurationContext(config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
        }

        return resultContext
    }

    // Picks the first supported language matching the system locale, else the default one
    fun matchSystemLanguage() {
        val systemLanguage: Locale = systemCurrentLocal
        systemLanguage.toString()
        var defaultLanguage = DEFAULT_LANGUAGE
        defaultLanguage.toString()
        getLanguageList().toString()
        for (lang in getLanguageList()) {
            systemLanguage.country
            systemLanguage.language
            // Only the language code is compared and country is ignored. The first entry in list
            // order wins, so a system "pt_BR" picks the first entry whose androidLocal or
            // uploadLocal is "pt".
            if (systemLanguage.language == lang.androidLocal || systemLanguage.language == lang.uploadLocal) {
                defaultLanguage = lang
                systemLanguage.country
                break
            }
        }
        defaultLanguage.toString()
        defaultLanguage.toString()
        // Saves the matched entry's androidLocal, even when that field is empty.
        saveLanguage(defaultLanguage.androidLocal)
    }

    /**
     * 提供支持的国家，以及语言
     */
    fun getLanguageList(): List<CountryLanguage> {
        return languages.value
    }

    /**
     * The current language always comes from RegionHelper; the property and the two functions
     * below only delegate here.
     */
    fun getCurrentLanguage(): CountryLanguage {
        return RegionHelper.getAppLanguageOption()
    }

    fun refreshLocale(context: Context) {
        applyLocale(context)
    }

    /** getCurrentLanguage, under the names the push builders read it by. */
    @get:JvmName("currentLanguageValue")
    val currentLanguage: CountryLanguage
        get() = getCurrentLanguage()

    fun currentLanguage(): CountryLanguage = getCurrentLanguage()

    fun getLanguage(): CountryLanguage = getCurrentLanguage()
}
