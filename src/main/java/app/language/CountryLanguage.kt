package app.language

class CountryLanguage(
    var country: String,
    var uploadLocal: String, // 上传时使用的local
    var androidLocal: String, // Android使用的local
    var settingDisplayName: String,
    var countryLocal: String = ""
) {

    /** The language code sent to the server (uploadLocal), e.g. "jp" or "pt_br". */
    val code: String
        get() = uploadLocal

    val languageCode: String
        get() = uploadLocal

    val language: String
        get() = uploadLocal

    /**
     * 比较 country 以及  local
     */
    fun isSameLocale(another: CountryLanguage): Boolean {
        // settingDisplayName, uploadLocal and countryLocal play no part in the comparison.
        if (this.country == another.country && this.androidLocal == another.androidLocal) {
            return true
        }
        return false
    }

}
