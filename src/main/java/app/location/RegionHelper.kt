/*
 * Works out which country the app treats as current and derives region-dependent data from it: a
 * language code, a weather unit setting kept per country, a capital city and a list of selectable
 * cities. getCountryIso2 is the hub. It prefers the country saved on the current UserSession user;
 * otherwise it matches the SIM or network country against the countryLanguages table, and failing
 * that it returns "US". loadWeatherUnit, saveWeatherUnit, getCurrentCapitalCity and getCityList
 * all call it again on every use, so their results change as soon as the saved country or the
 * device's telephony country changes. Values are persisted through the default MMKV instance, and
 * getAppLanguageOption separately chooses a LocaleManager language entry through a chain of
 * fallbacks.
 */
package app.location

import android.content.Context
import android.telephony.TelephonyManager
import app.language.CountryLanguage
import app.language.LocaleManager
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.CountryLanguageBean
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.tencent.mmkv.MMKV

/**
 * As a Kotlin object this is created once per process on first access, so countryLanguages is
 * built a single time and shared by every caller. None of the methods keeps state of its own: each
 * call reads the session user, the telephony service, MMKV or LocaleManager afresh, so results
 * always reflect the values at the moment of the call and nothing needs to be reset.
 */
object RegionHelper {

    /** The helper itself, for callers written against a singleton accessor. */
    val instance: RegionHelper get() = this

    /**
     * Supported country table, scanned in this order by getCountryIso2 when no country is saved.
     * Only these five codes (US, JP, BR, KR, MX) can come out of the SIM or network match, even
     * though getCapitalCity and getCityList have branches for more countries. getLanguageCode
     * reads only element 0 of each languageList without a size check. It therefore relies on every
     * bean having at least one entry, which holds for all five here, and on list order: for "US"
     * the English entry wins over the Spanish one, and swapping them changes getLanguageCode's
     * result.
     */
    val countryLanguages = listOf(
        CountryLanguageBean(
            "US",
            R.string.App_USA,
            R.drawable.united_states,
            listOf(
                CountryLanguage("US", "en", "en", "English"),
            CountryLanguage("US", "es", "es", "Español", "US")
            )
        ),
        CountryLanguageBean(
            "JP",
            R.string.App_JP,
            R.drawable.japan,
            listOf(
                CountryLanguage("JP", "jp", "ja", "日本語")
            )
        ),
        CountryLanguageBean(
            "BR",
            R.string.App_BR,
            R.drawable.brazil,
            listOf(
                CountryLanguage("BR", "pt_br", "pt", "Português")
            )
        ),

        CountryLanguageBean(
            "KR",
            R.string.App_Korea,
            R.drawable.south_korea,
            listOf(
                CountryLanguage("KR", "kr", "ko", "한국어")
            )
        ),

        CountryLanguageBean(
            "MX",
            R.string.App_MX,
            R.drawable.mexico,
            listOf(
                CountryLanguage("MX", "es", "es", "Español")
            )
        )


    )

    // Prefers the user's last country, then a supported country matching the SIM or network.
    fun getCountryIso2(): String {
        // When there is no session user, or the user has no lastCountry, the Elvis operator turns
        // the value into an empty string. Both cases then move on to the telephony lookup instead
        // of throwing.
        val user = UserSession.getCurrentUser()
        var lastCountry= user?.lastCountry ?: ""
        // A saved country is returned exactly as stored. It is not checked against
        // countryLanguages and its case is not changed. A stored "CA" therefore selects the
        // Canadian branches of getCapitalCity and getCityList. A stored lower-case "ca" would
        // match none of their exact, case-sensitive when branches and would fall through to the US
        // defaults.
        if (lastCountry.isNotEmpty()) {
            return lastCountry
        }
        // The outer loop runs over the table, not over the two telephony values, so table order
        // beats SIM-over-network priority. Example: the SIM reports "mx" and the network reports
        // "us". The US bean is checked first, matches on the network code and returns "US" before
        // the MX bean is reached. A device with both codes "br" walks past US and JP, then returns
        // at BR.
        for (element in countryLanguages) {
            // The code compared against the device values comes from the table, so only the five
            // listed countries can ever be matched here.
            val countryIso = element.countryIso

            // The telephony service is fetched through the application context held by
            // NewsApplication, so this works from any caller without an Activity. The lookup is
            // repeated on each pass of the loop, so at most five lookups happen per call when
            // nothing matches.
            val tm = NewsApplication.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // ignoreCase lets a lower-case device code such as "jp" match the upper-case table
            // code "JP". A bean matches if either the SIM country or the network country equals
            // its code. When one of them is empty, for instance on a device without a SIM, it
            // cannot equal a two-letter code, and only the other value can produce a match.
            if (countryIso.equals(tm.simCountryIso, ignoreCase = true) || countryIso.equals(tm.networkCountryIso, ignoreCase = true)) {
                // Returning the table's own code rather than the telephony string keeps the result
                // upper-case. The exact == comparisons in getLanguageCode and the when branches in
                // getCapitalCity and getCityList need that.
                return element.countryIso
            }

        }
        // Reached when there is no saved country and neither telephony code names one of the five
        // table countries, for example a Canadian SIM and network with no saved lastCountry. Every
        // caller then sees "US", which selects the US weather default in loadWeatherUnit and the
        // else branches of getCapitalCity and getCityList.
        return "US"
    }

    /**
     * Gives the uploadLocal of the first language listed for a country in countryLanguages, so
     * each country maps to exactly one value even when several languages are listed for it.
     */
    fun getLanguageCode(iso: String): String {
        // The comparison is exact and case-sensitive, so only the five upper-case table codes
        // match. Any other input, such as "CA", "jp" or an empty string, finds no bean and the
        // chain ends in "en". For "JP", "BR", "KR" and "MX" the single listed entry supplies the
        // value. For "US" the English entry, being first, always supplies it and the Spanish entry
        // is never consulted.
        return countryLanguages.find {
            it.countryIso == iso
        }?.languageList?.get(0)?.uploadLocal ?: "en"
    }

    /**
     * Reads the unit stored for the current country and passes it to WeatherConst.changeUnit. The
     * stored value is keyed by country, so this has to run again after the country changes if the
     * unit is to follow it.
     */
    fun loadWeatherUnit() {
        // The key appends the resolved country code to a fixed prefix, for example
        // "weather_unit_typeJP", which gives every country its own setting. saveWeatherUnit builds
        // the same string. The two must stay identical, or values written by one are never found
        // by the other.
        val key = "weather_unit_type${getCountryIso2()}"
        // getCountryIso2 is resolved a second time to pick the default: 0 when the code is "US"
        // and 1 for every other code. That includes saved codes outside the table such as "CA".
        // Example: with no saved country and a SIM reporting "kr", the key is
        // "weather_unit_typeKR" and the default is 1.
        val default = if (getCountryIso2() != "US") 1 else 0

        // The try wraps the whole read, so a failure anywhere in obtaining the default MMKV
        // instance or decoding the value lands in the catch below rather than escaping to the
        // caller.
        val unit = try {
            // MMKV's decodeInt returns the supplied default when the key has never been written.
            // On first use in Japan the result is therefore 1 without anything having been stored.
            val localType = MMKV.defaultMMKV().decodeInt(key, default)
            localType
        } catch (e: Exception) {
            // Any exception from MMKV is absorbed here. The country default computed above is used
            // instead, so the call to changeUnit below always receives a value.
            e.toString()
            default
        }

        // changeUnit runs on both the success and the failure path. After this method WeatherConst
        // therefore holds either the stored value or the country default, never a value left over
        // from an earlier country.
        WeatherConst.changeUnit(unit)
    }

    /**
     * Stores the unit under the key of the country resolved at the moment of the call. A unit
     * saved while the country is "JP" is invisible to loadWeatherUnit once the country becomes
     * "US". This method does not call WeatherConst.changeUnit, so the value in use changes only
     * when loadWeatherUnit runs or the caller updates WeatherConst itself.
     */
    fun saveWeatherUnit(unit: Int) {
        // Must produce exactly the same string as the key in loadWeatherUnit, prefix and country
        // code alike, or saved values cannot be read back.
        val key = "weather_unit_type${getCountryIso2()}"
        // The write goes to the default MMKV instance, the same one loadWeatherUnit reads from.
        try {
            MMKV.defaultMMKV().encode(key, unit)
        } catch (e: Exception) {
            // A failed write is dropped without telling the caller. Whatever was stored before, or
            // nothing, stays in place, and the next loadWeatherUnit returns that older value or
            // the country default.
            e.toString()
        }
    }

    /**
     * Writes the given code under "key_location_country" unchanged, without validation or case
     * folding. getCountryIso2 reads the session user's lastCountry and the telephony codes, not
     * this key, so calling this method alone does not change what the other methods in this object
     * resolve.
     */
    fun saveLocationCountry(iso: String){
        try {
            // The default MMKV instance is shared with the weather unit keys, so the fixed key
            // name here must stay distinct from the "weather_unit_type" prefix.
            MMKV.defaultMMKV().encode("key_location_country", iso)
        } catch (e: Exception) {
            // Write failures are swallowed in the same way as in saveWeatherUnit, so the caller
            // cannot tell whether the value was stored.
            e.toString()
        }
    }

    /**
     * Builds one fixed City for a country code from literal values, with no lookup or storage
     * involved. The when branches compare exactly and case-sensitively. Any code not listed,
     * including lower-case forms such as "jp" and an empty string, gets the US row from the else
     * branch.
     */
    fun getCapitalCity(country: String): City {

        // Each row follows the argument layout that getCityList's caller row makes visible:
        // latitude, longitude, the local city and state names, two further name fields, two
        // optional fields and then the id in the slot getCityList fills with serviceCityId. For
        // each code the names and id equal those of a preset in getCityList's branch for the same
        // country, but several rows here leave the optional fields null where the list fills them.
        // Edits to one place should therefore be checked against the other.
        return when (country) {
            "JP" -> City("", "JP", 35.6839, 139.7744, "東京都", "東京都","Tokyo" , "Tokyo",null,null, "1392685764")
            "KR" -> City("", "KR", 37.56, 126.99, "서울특별시","서울특별시" , "Seoul", "Seoul",null,null, "1410836482")
            "BR" -> City("", "BR", -15.7939, -47.8828, "Brasília", "Distrito Federal", "Brasilia", "Distrito Federal",null,null, "1076144436")
            "AR" -> City("", "AR", -34.5997, -58.3819, "Buenos Aires", "Ciudad Autónoma de Buenos Aire", "Buenos Aires", "Buenos Aires, Ciudad Autonoma de","CABA","C1420", "1032717330")
            "CA" -> {
                // The Canadian row depends on the current language's androidLocal. With "fr", the
                // two optional fields hold "ON" and "K1A"; with any other language they stay null.
                // Coordinates, names and id are the same in both forms. getCityList makes its
                // Canadian choice on languageCode instead, so a change to either test should be
                // checked against the other method.
                if (LocaleManager.getCurrentLanguage().androidLocal=="fr")
                    // Same coordinates and id as the Ottawa preset in both of getCityList's
                    // Canadian lists.
                    City("", "CA", 45.4247, -75.6950, "Ottawa", "Ontario","Ottawa","Ontario","ON","K1A", "1124399363")
                else
                    City("", "CA", 45.4247, -75.6950, "Ottawa", "Ontario", "Ottawa", "Ontario", null, null,"1124399363")
            }
            "AU" -> City("", "AU", -35.2931, 149.1269, "Canberra", "Australian Capital Territory", "Canberra", "Australian Capital Territory",null,null, "1036142029")
            "MX" ->City("", "MX", 19.4333, -99.1333, "Ciudad de México", "Ciudad de México", "Ciudad de México", "Ciudad de Mexico", "CMX","1000", "1484247881")
            "ID" -> City("", "ID", -6.2146, 106.8451, "Jakarta", "Jakarta", "Jakarta", "Jakarta", null, null,"1360771077")
            "SG" -> City("", "SG", 1.3, 103.8, "Singapore", "Central Singapore", "Singapore", "Central Singapore", null, null,"1702341327")
            "NZ" -> City("", "NZ", -36.85, 174.7833, "Auckland", "Auckland", "Auckland", "Auckland", "AUK","1010", "1554435911")
            "VE" -> City("", "VE", 10.50, -66.9333, "Caracas","Distrito Capital", "Caracas","Distrito Capital","Distrito Capital","", "1862748204")
            "PE" -> City("", "PE", -12.06, -77.0375, "Lima", "Lima","Lima","Lima","Lima","", "1604728603")
            else ->{
                // The fallback covers "US" and every code not listed above, such as "GB" or "jp".
                // When androidLocal is "es", only the local state name changes, to "Distrito de
                // Columbia". Coordinates, the other names, the null optional fields and the id are
                // identical to the non-Spanish row.
                if (LocaleManager.getCurrentLanguage().androidLocal=="es")
                    // Uses the same id and coordinates as the Washington preset in both US lists
                    // of getCityList, though that preset fills the optional fields with "DC" and
                    // "20003".
                    City("", "US", 38.9047, -77.0163,  "Washington","Distrito de Columbia","Washington","District of Columbia",null,null, "1840006060")
                else
                    City("", "US", 38.9047, -77.0163, "Washington","District of Columbia","Washington","District of Columbia",null,null, "1840006060")
            }

        }
    }

    /**
     * Combines the two lookups, so the result follows whatever getCountryIso2 resolves at call
     * time. Example: with no saved country and a SIM reporting "kr", the Seoul row is returned. A
     * device whose codes match no table country, with nothing saved, gets the Washington row.
     */
    fun getCurrentCapitalCity(): City {
        // Because getCountryIso2 can return a saved code outside the table, such as "AU", this can
        // reach every branch of getCapitalCity, not only the five table countries.
        return getCapitalCity(getCountryIso2())
    }

    // The first entry is the caller's own location, followed by the country's preset cities.
    fun getCityList(
        cityName: String,
        stateName: String,
        lng: Double,
        lat: Double,
        serviceCityId: String
    ): ArrayList<City> {
        // The country comes from getCountryIso2 on every call, not from an argument, so identical
        // arguments give different lists after the saved country or the SIM changes. The caller's
        // row at index 0 leaves the 7th to 10th fields null. The parameters arrive as lng then lat
        // but are handed to City as lat then lng, so callers must follow the parameter order.
        // Every branch returns a freshly built ArrayList, so a caller can add to or remove from it
        // without affecting later calls.
        return when (getCountryIso2()) {
            "JP" -> {
                // In the Japanese presets, the second-to-last field holds a hyphenated code such
                // as "103-0027" and the field before it is an empty string rather than null. Code
                // reading these fields has to cope with null at index 0 and empty strings from
                // index 1 on. Tokyo at index 1 has the same coordinates and id as getCapitalCity's
                // "JP" row.
                arrayListOf(
                    City("", "JP", lat, lng, cityName, stateName, null, null, null, null,serviceCityId),
                    City(
                        "",
                        "JP",
                        35.6839,
                        139.7744,
                        "東京都",
                        "東京都",
                        "Tokyo",
                        "Tokyo",
                        "",
                        "103-0027",
                        "1392685764"
                    ),
                    City(
                        "",
                        "JP",
                        34.6653,
                        135.5062,
                        "大阪市",
                        "大阪府", "Osaka",
                        "Osaka",
                        "",
                        "542-0073",
                        "1392023999"
                    ),
                    City(
                        "",
                        "JP",
                        35.1167,
                        136.9333,
                        "名古屋市",
                        "愛知県", "Nagoya",
                        "Aichi",
                        "",
                        "467-0843",
                        "1392407472"
                    ),
                    City(
                        "",
                        "JP",
                        35.4333,
                        139.6333,
                        "横浜市",
                        "神奈川県", "Yokohama",
                        "Kanagawa",
                        "",
                        "232-0033",
                        "1392118339"
                    ),
                    City(
                        "",
                        "JP",
                        33.6, 130.4167,
                        "福岡市",
                        "福岡県", "Fukuoka",
                        "Fukuoka",
                        "",
                        "812-0044",
                        "1392576294"
                    ),
                    City(
                        "",
                        "JP",
                        43.0621,
                        141.3544,
                        "札幌市",
                        "北海道",
                        "Sapporo", "Hokkaido",
                        "",
                        "060-0001",
                        "1392000195"
                    ),
                    City(
                        "",
                        "JP",
                        35.5167,
                        139.7,
                        "川崎市",
                        "神奈川県", "Kawasaki",
                        "Kanagawa",
                        "",
                        "210-0846",
                        "1392003356"
                    ),
                    City(
                        "",
                        "JP",
                        34.6913,
                        135.183,
                        "神戸市",
                        "兵庫県", "Kobe",
                        "Hyogo",
                        "",
                        "650-0011",
                        "1392978082"
                    ),
                    City(
                        "",
                        "JP",
                        35.0117, 135.7683, "京都市", "京都府", "Kyoto", "Kyoto", "", "604-0925",
                        "1392622735"
                    ),
                    City(
                        "",
                        "JP",
                        35.8617, 139.6453,
                        "さいたま市",
                        "埼玉県", "Saitama",
                        "Saitama",
                        "",
                        "330-0061",
                        "1392017719"
                    ),
                    City(
                        "",
                        "JP",
                        34.4, 132.45,
                        "広島市",
                        "広島県", "Hiroshima",
                        "Hiroshima",
                        "",
                        "730-0805",
                        "1392373695"
                    ),
                    City(
                        "",
                        "JP",
                        38.2683, 140.8694,
                        "仙台市",
                        "宮城県",
                        "Sendai", "Miyagi",
                        "",
                        "980-0803",
                        "1392457903"
                    ),
                    City(
                        "",
                        "JP",
                        35.6073, 140.1064,
                        "千葉市",
                        "千葉県", "Chiba",
                        "Chiba",
                        "",
                        "260-0026",
                        "1392107144"
                    ),
                    City(
                        "",
                        "JP",
                        35.6464,
                        139.6533, "世田谷区", "東京都", "Setagaya", "Tokyo", "", "154-0017",
                        "1392792380"
                    ),
                    City(
                        "",
                        "JP",
                        33.8833, 130.8833,
                        "北九州市",
                        "福岡県",
                        "Kitakyushu",
                        "Fukuoka",
                        "",
                        "802-0004",
                        "1392003140"
                    ),
                    City(
                        "",
                        "JP",
                        34.5667, 135.4833,
                        "堺市",
                        "大阪府", "Sakai",
                        "Osaka",
                        "",
                        "590-0036",
                        "1392003291"
                    ),
                    City(
                        "",
                        "JP",
                        37.9161, 139.0364,
                        "新潟市",
                        "新潟県", "Niigata",
                        "Niigata",
                        "",
                        "951-8126",
                        "1392913753"
                    ),
                    City(
                        "",
                        "JP",
                        34.7167,
                        137.7333,
                        "浜松市",
                        "静岡県", "Hamamatsu", "Shizuoka", "", "430-0942", "1392174500"
                    ),
                    City(
                        "",
                        "JP",
                        35.75,
                        139.6167,
                        "練馬区",
                        "東京都", "Nerima", "Tokyo", "", "177-0032", "1392093402"
                    ),
                    City(
                        "",
                        "JP",
                        32.8031, 130.7078,
                        "熊本市",
                        "熊本県", "Kumamoto", "Kumamoto", "", "860-0808", "1392106283"
                    )
                )
            }
            "KR" -> {
                // The Korean presets begin with Seoul, carrying the same coordinates and id as
                // getCapitalCity's "KR" row. The English-name fields are used exactly as written,
                // for example "Songnam" and "Ch'onan (Cheonan)", so any search or comparison on
                // those fields must use these exact strings.
                arrayListOf(
                    City("", "KR", lat, lng, cityName, stateName, null, null, null, null,serviceCityId),
                    City(
                        "",
                        "KR",
                        37.56,
                        126.99,
                        "서울특별시",
                        "서울특별시",
                        "Seoul",
                        "Seoul",
                        "",
                        "1000",
                        "1410836482"
                    ),
                    City(
                        "",
                        "KR",
                        35.2668,
                        129.1126,
                        "부산광역시",
                        "부산광역시",
                        "Busan",
                        "Busan",
                        "",
                        "44972",
                        "1410987102"
                    ),
                    City(
                        "",
                        "KR",
                        37.4639,
                        126.6486,
                        "인천광역시", "인천광역시",
                        "Incheon",
                        "Incheon",
                        "",
                        "7505",
                        "1410160313"
                    ),
                    City(
                        "",
                        "KR",
                        35.8667,
                        128.6,
                        "대구광역시", "대구광역시",
                        "Daegu", "Daegu", "", "38501", "1410095252"
                    ),
                    City(
                        "",
                        "KR",
                        36.351,
                        127.385,
                        "대전광역시", "대전광역시",
                        "Daejeon",
                        "Daejeon",
                        "",
                        "28210",
                        "1410993875"
                    ),
                    City(
                        "",
                        "KR",
                        35.1667,
                        126.9167,
                        "광주광역시", "광주광역시",
                        "Gwangju",
                        "Gwangju",
                        "",
                        "57126",
                        "1410000087"
                    ),
                    City(
                        "",
                        "KR",
                        37.2858,
                        127.01,
                        "수원시", "경기도", "Suwon", "Gyeonggi", "", "15523", "1410679777"
                    ),
                    City(
                        "",
                        "KR",
                        35.55,
                        129.3167,
                        "울산광역시", "울산광역시",
                        "Ulsan",
                        "Ulsan",
                        "",
                        "38187",
                        "1410134602"
                    ),
                    City(
                        "",
                        "KR",
                        37.6564,
                        126.835,
                        "고양시",
                        "경기도",
                        "Goyang",
                        "Gyeonggi",
                        "",
                        "3486",
                        "1410511255"
                    ),
                    City(
                        "",
                        "KR",
                        35.2281, 128.6811,
                        "창원시",
                        "경상남도",
                        "Changwon",
                        "Gyeongnam",
                        "",
                        "46731",
                        "1410592618"
                    ),
                    City(
                        "",
                        "KR",
                        37.4386,
                        127.1378,
                        "성남시", "경기도", "Songnam",
                        "Gyeonggi",
                        "",
                        "5843",
                        "1410622472"
                    ),
                    City(
                        "",
                        "KR",
                        36.6372,
                        127.4897,
                        "청주시",
                        "충청북도",
                        "Cheongju",
                        "Chungbuk",
                        "",
                        "28100", "1410964361"
                    ),
                    City(
                        "",
                        "KR",
                        37.4989, 126.7831,
                        "부천시",
                        "경기도",
                        "Bucheon",
                        "Gyeonggi",
                        "",
                        "7505",
                        "1410428222"
                    ),
                    City(
                        "",
                        "KR",
                        36.8064,
                        127.1522,
                        "천안시", "충청남도",
                        "Ch'onan (Cheonan)",
                        "Chungnam",
                        "",
                        "12174",
                        "1410020455"
                    ),
                    City(
                        "",
                        "KR",
                        35.8219, 127.1489,
                        "전주시",
                        "전라북도",
                        "Jeonju", "Jeonbuk",
                        "",
                        "54329", "1410494847"
                    ),
                    City(
                        "",
                        "KR",
                        37.3236,
                        126.8219,
                        "안산시", "경기도", "Ansan",
                        "Gyeonggi",
                        "",
                        "14990",
                        "1410585171"
                    ),
                    City(
                        "",
                        "KR",
                        37.3925, 126.9269,
                        "안양시",
                        "경기도",
                        "Anyang", "Gyeonggi",
                        "",
                        "8654",
                        "1410581095"
                    ),
                    City(
                        "",
                        "KR",
                        37.2408, 127.1758, "용인시", "경기도",
                        "Yoksam-dong",
                        "Gyeonggi",
                        "",
                        "6243",
                        "1410745784"
                    ),
                    City(
                        "",
                        "KR",
                        37.1958,
                        126.8317,
                        "화성시",
                        "경기도", "Saemaul", "Gyeonggi", "", "38697", "1410137882"
                    ),
                    City(
                        "",
                        "KR",
                        37.7388, 127.2019, "남양주시", "경기도",
                        "Dwittteul",
                        "Gyeonggi",
                        "",
                        "52313", "1410907400"
                    ),
                    City(
                        "",
                        "KR",
                        33.4244, 126.6728,
                        "제주특별자치도",
                        "제주특별자치도",
                        "Jeju",
                        "Jeju",
                        "",
                        "63000", "1410986763"
                    ),
                    City(
                        "",
                        "KR",
                        36.0601,
                        129.5333,
                        "포항시",
                        "경상북도", "Pohang",
                        "Gyeongbuk",
                        "",
                        "36449",
                        "1410983252"
                    )
                )
            }
            "BR" -> {
                // The Brazilian presets start with São Paulo, and Brasília, the row getCapitalCity
                // returns for "BR", comes fourth. Index 1 matches the capital row only in some
                // branches, so callers wanting that row should call getCapitalCity rather than
                // read index 1. Each row keeps an accented local name and an unaccented form, for
                // example "São Paulo" and "Sao Paulo". Matching on one field will therefore not
                // find text written in the other form.
                arrayListOf(
                    City("", "BR", lat, lng, cityName, stateName, null, null, null, null,serviceCityId),
                    City(
                        "",
                        "BR",
                        -23.5504,
                        -46.6339,
                        "São Paulo",
                        "São Paulo",
                        "Sao Paulo",
                        "Sao Paulo",
                        "SP",
                        "01018-010",
                        "1076532519"
                    ),
                    City(
                        "",
                        "BR",
                        -22.9083,
                        -43.1964,
                        "Rio de Janeiro",
                        "Rio de Janeiro",
                        "Rio de Janeiro",
                        "Rio de Janeiro",
                        "RJ","20230-250",
                        "1076887657"
                    ),
                    City(
                        "",
                        "BR",
                        -19.9281,
                        -43.9419,
                        "Belo Horizonte",
                        "Minas Gerais",
                        "Belo Horizonte",
                        "Minas Gerais",
                        "MG","30170-001",
                        "1076967355"
                    ),
                    City(
                        "",
                        "BR",
                        -15.7939,
                        -47.8828,
                        "Brasília",
                        "Distrito Federal",
                        "Brasilia",
                        "Distrito Federal",
                        "DF",
                        "70297-400", "1076144436"
                    ),
                    City(
                        "",
                        "BR",
                        -12.9708,
                        -38.5108,
                        "Salvador",
                        "Bahia",
                        "Salvador",
                        "Bahia",
                        "BA",
                        "40015-100", "1076923789"
                    ),
                    City(
                        "",
                        "BR",
                        -3.7275,
                        -38.5275,
                        "Fortaleza",
                        "Ceará",
                        "Fortaleza",
                        "Ceara",
                        "CE",
                        "60025-131", "1076567885"
                    ),
                    City(
                        "",
                        "BR",
                        -25.4297,
                        -49.2719,
                        "Curitiba",
                        "Paraná",
                        "Curitiba",
                        "Parana",
                        "PR",
                        "82590-300", "1076701712"
                    ),
                    City(
                        "",
                        "BR",
                        -3.1,
                        -60.0167,
                        "Manaus",
                        "Amazonas",
                        "Manaus",
                        "Amazonas",
                        "AM",
                        "69057-120", "1076607274"
                    ),
                    City(
                        "",
                        "BR",
                        -8.0539,
                        -34.8808,
                        "Recife",
                        "Pernambuco",
                        "Recife",
                        "Pernambuco",
                        "PE",
                        "50040-010", "1076137337"
                    ),
                    City(
                        "",
                        "BR",
                        -1.4558,
                        -48.5039,
                        "Belém",
                        "Pará",
                        "Belem",
                        "Para",
                        "PA",
                        "66020-610", "1076646823"
                    ),
                    City(
                        "",
                        "BR",
                        -30.0328,
                        -51.2300,
                        "Porto Alegre",
                        "Rio Grande do Sul",
                        "Porto Alegre",
                        "Rio Grande do Sul",
                        "RS",
                        "90010-300", "1076658221"
                    ),
                    City(
                        "",
                        "BR",
                        -16.6806,
                        -49.2564,
                        "Goiânia",
                        "Goiás",
                        "Goiania",
                        "Goias",
                        "GO",
                        "74003-010", "1076034054"
                    ),
                    City(
                        "",
                        "BR",
                        -23.4667,
                        -46.5333,
                        "Guarulhos",
                        "São Paulo",
                        "Guarulhos",
                        "Sao Paulo",
                        "SP",
                        "07090-040", "1076730420"
                    ),
                    City(
                        "",
                        "BR",
                        3.2167,
                        -51.2167,
                        "Vila Velha",
                        "Amapá",
                        "Vila Velha",
                        "Amapa",
                        "AP",
                        "29010-000", "1076575691"
                    ),
                    City(
                        "",
                        "BR",
                        -22.9009,
                        -47.0573,
                        "Campinas",
                        "São Paulo",
                        "Campinas",
                        "Sao Paulo",
                        "SP",
                        "13015-100", "1076145766"
                    ),
                    City(
                        "",
                        "BR",
                        -22.8269,
                        -43.0539,
                        "São Gonçalo",
                        "Rio de Janeiro",
                        "Sao Goncalo",
                        "Rio de Janeiro",
                        "RJ",
                        "24445-000", "1076485783"
                    ),
                    City(
                        "",
                        "BR",
                        -2.53,
                        -44.3028,
                        "São Luís",
                        "Maranhão",
                        "Sao Luis",
                        "Maranhao",
                        "MA",
                        "65020-201", "1076819308"
                    ),
                    City(
                        "",
                        "BR",
                        -9.6658,
                        -35.7350,
                        "Maceió",
                        "Alagoas",
                        "Maceio",
                        "Alagoas",
                        "AL",
                        "57020-510", "1076440479"
                    ),
                    City(
                        "",
                        "BR",
                        -5.7950,
                        -35.2089,
                        "Natal",
                        "Amazonas",
                        "Natal",
                        "Amazonas",
                        "RN",
                        "59030-500", "1076697777"
                    ),
                    City(
                        "",
                        "BR",
                        -20.4686,
                        -54.6222,
                        "Campo Grande",
                        "Mato Grosso do Sul",
                        "Campo Grande",
                        "Mato Grosso do Sul",
                        "MS",
                        "79002-060", "1076660445"
                    )
                )
            }
            "AU" -> {
                // Australia, like AR, CA, ID, NZ, PE, SG and VE, is reached only through a saved
                // lastCountry, because the telephony match in getCountryIso2 can only yield US,
                // JP, BR, KR or MX. The presets open with Sydney. Canberra sits further down with
                // the same coordinates and id as getCapitalCity's "AU" row, but with "ACT" and
                // "2600" where that row has nulls.
                arrayListOf(
                    City("", "AU", lat, lng, cityName, stateName, null, null, null, null, serviceCityId),
                    City("", "AU", -33.865, 151.2094, "Sydney", "New South Wales", "Sydney", "New South Wales", "NSW", "2000", "1036074917"),
                    City("", "AU", -37.8136, 144.9631, "Melbourne", "Victoria", "Melbourne", "Victoria", "VIC", "3000", "1036533631"),
                    City("", "AU", -27.4678, 153.0281, "Brisbane", "Queensland", "Brisbane City", "Queensland", "QLD", "4000", "1036192929"),
                    City("", "AU", -31.9522, 115.8589, "Perth", "Western Australia", "Perth", "Western Australia", "WA", "6000", "1036178956"),
                    City("", "AU", -34.9275, 138.6, "Adelaide", "South Australia", "Adelaide", "South Australia", "SA", "5000", "1036538171"),
                    City("", "AU", -28.0167, 153.4, "Gold Coast", "Queensland", "Gold Coast", "Queensland", "QLD", "4217", "1036153217"),
                    City("", "AU", -38.0996, 145.2834, "Cranbourne", "Victoria", "Cranbourne", "Victoria", "VIC", "3977", "1036685862"),
                    City("", "AU", -35.2931, 149.1269, "Canberra", "Australian Capital Territory", "Canberra", "Australian Capital Territory", "ACT", "2600", "1036142029"),
                    City("", "AU", -33.3167, 151.45, "Central Coast", "New South Wales", "Central Coast", "New South Wales", "NSW", "2250", "1036260603"),
                    City("", "AU", -34.4331, 150.8831, "Wollongong", "New South Wales", "Wollongong", "New South Wales", "NSW", "2500", "1036502269"),
                    City("", "AU", -42.8806, 147.325, "Hobart", "Tasmania", "Hobart", "Tasmania", "TAS", "7000", "1036679838"),
                    City("", "AU", -38.15, 144.35, "Geelong", "Victoria", "Geelong", "Victoria", "VIC", "3220", "1036870987"),
                    City("", "AU", -19.25, 146.8167, "Townsville", "Queensland", "Townsville", "Queensland", "QLD", "4810", "1036500020"),
                    City("", "AU", -27.6167, 152.7667, "Ipswich", "Queensland", "Ipswich", "Queensland", "QLD", "4305", "1036244388"),
                    City("", "AU", -32.9167, 151.75, "Newcastle", "New South Wales", "Newcastle", "New South Wales", "NSW", "2296", "1036468001"),
                    City("", "AU", -16.92, 145.78, "Cairns", "Queensland", "Cairns", "Queensland", "QLD", "4870", "1036016939"),
                    City("", "AU", -12.4381, 130.8411, "Darwin", "Northern Territory", "Darwin", "Northern Territory", "NT", "820", "1036497565"),
                    City("", "AU", -27.5667, 151.95, "Toowoomba", "Queensland", "Toowoomba", "Queensland", "QLD", "4350", "1036765315"),
                    City("", "AU", -41.4419, 147.145, "Launceston", "Tasmania", "Launceston", "Tasmania", "TAS", "7250", "1036170383"),
                    City("", "AU", -37.5608, 143.8475, "Ballarat", "Victoria", "Ballarat", "Victoria", "VIC", "3350", "1036567186")
                )
            }
            "AR" -> {
                // Index 1 is Buenos Aires, with exactly the values of getCapitalCity's "AR" row,
                // including the filled optional fields "CABA" and "C1420". Several rows share the
                // same region name and code, "Provincia de Buenos Aires" with "BA", so those
                // fields do not single out a city; the final id does.
                arrayListOf(
                    City("", "AR", lat, lng, cityName, stateName, null, null, null, null, serviceCityId),
                    City(
                        "",
                        "AR",
                        -34.5997,
                        -58.3819,
                        "Buenos Aires",
                        "Ciudad Autónoma de Buenos Aire",
                        "Buenos Aires",
                        "Buenos Aires, Ciudad Autonoma de", "CABA", "C1420", "1032717330"
                    ),
                    City(
                        "",
                        "AR",
                        -31.4167,
                        -64.1833,
                        "Córdoba",
                        "Córdoba",
                        "Cordoba",
                        "Cordoba",
                        "CD",
                        "X5022", "1032803249"
                    ),
                    City(
                        "",
                        "AR",
                        -32.9575,
                        -60.6394,
                        "Rosario",
                        "Santa Fe",
                        "Rosario",
                        "Santa Fe",
                        "SF",
                        "S2000", "1032770677"
                    ),
                    City(
                        "",
                        "AR",
                        -34.9333,
                        -57.95,
                        "La Plata",
                        "Provincia de Buenos Aires",
                        "La Plata",
                        "Buenos Aires",
                        "BA",
                        "B1904", "1032403831"
                    ),
                    City(
                        "",
                        "AR",
                        -38.0,
                        -57.55,
                        "Mar del Plata",
                        "Provincia de Buenos Aires",
                        "Mar del Plata",
                        "Buenos Aires",
                        "BA",
                        "B7600", "1032456103"
                    ),
                    City(
                        "",
                        "AR",
                        -26.8167,
                        -65.2167,
                        "San Miguel de Tucumán",
                        "Tucumán",
                        "San Miguel de Tucuman",
                        "Tucuman",
                        "TM",
                        "T4000", "1032233996"
                    ),
                    City(
                        "",
                        "AR",
                        -24.7883,
                        -65.4106,
                        "Salta",
                        "Salta",
                        "Salta",
                        "Salta",
                        "SA",
                        "A4400", "1032926124"
                    ),
                    City(
                        "",
                        "AR",
                        -34.5333,
                        -58.475,
                        "Vicente López",
                        "Provincia de Buenos Aires",
                        "Vicente Lopez",
                        "Buenos Aires",
                        "BA",
                        "B1638", "1032549688"
                    ),
                    City(
                        "",
                        "AR",
                        -27.4833,
                        -58.8167,
                        "Corrientes",
                        "Corrientes",
                        "Corrientes",
                        "Corrientes",
                        "CR",
                        "W3402", "1032173097"
                    ),
                    City(
                        "",
                        "AR",
                        -34.4588,
                        -58.9142,
                        "Pilar",
                        "Provincia de Buenos Aires",
                        "Pilar",
                        "Buenos Aires",
                        "BA",
                        "B1629", "1032712196"
                    ),
                    City(
                        "",
                        "AR",
                        -38.7167,
                        -62.2667,
                        "Bahía Blanca",
                        "Provincia de Buenos Aires",
                        "Bahia Blanca",
                        "Buenos Aires",
                        "BA",
                        "B8000", "1032795766"
                    ),
                    City(
                        "",
                        "AR",
                        -27.4514,
                        -58.9867,
                        "Resistencia",
                        "Chaco",
                        "Resistencia",
                        "Chaco",
                        "CC",
                        "A3500", "1032720891"
                    ),
                    City(
                        "",
                        "AR",
                        -27.3667,
                        -55.8969,
                        "Posadas",
                        "Misiones",
                        "Posadas",
                        "Misiones",
                        "MI",
                        "N3301", "1032970696"
                    ),
                    City(
                        "",
                        "AR",
                        -24.1856,
                        -65.2994,
                        "San Salvador de Jujuy",
                        "Jujuy",
                        "San Salvador de Jujuy",
                        "Jujuy",
                        "JY",
                        "Y4600", "1032815808"
                    ),
                    City(
                        "",
                        "AR",
                        -27.7844,
                        -64.2669,
                        "Santiago del Estero",
                        "Santiago del Estero",
                        "Santiago del Estero",
                        "Santiago del Estero",
                        "SE",
                        "G4200", "1032492280"
                    ),
                    City(
                        "",
                        "AR",
                        -31.7444,
                        -60.5175,
                        "Paraná",
                        "Entre Ríos",
                        "Parana",
                        "Entre Rios",
                        "ER",
                        "E3102", "1032266693"
                    ),
                    City(
                        "",
                        "AR",
                        -34.6653,
                        -58.7275,
                        "Merlo",
                        "Provincia de Buenos Aires",
                        "Merlo",
                        "Buenos Aires",
                        "BA",
                        "B1721", "1032232613"
                    ),
                    City(
                        "",
                        "AR",
                        -38.9573,
                        -68.0455,
                        "Neuquén",
                        "Neuquén",
                        "Neuquen",
                        "Neuquen",
                        "NQ",
                        "Q8300", "1032525768"
                    ),
                    City(
                        "",
                        "AR",
                        -34.7167,
                        -58.2667,
                        "Quilmes",
                        "Provincia de Buenos Aires",
                        "Quilmes",
                        "Buenos Aires",
                        "BA",
                        "B1879", "1032880202"
                    ),
                    City(
                        "",
                        "AR",
                        -34.75,
                        -58.3833,
                        "Banfield",
                        "Provincia de Buenos Aires",
                        "Banfield",
                        "Buenos Aires",
                        "BA",
                        "B1828", "1032997685"
                    )
                )
            }
            "CA" -> {
                // Canada has two complete lists, chosen by languageCode. "fr" gives a list led by
                // cities in Québec province with French spellings such as "Montréal" and the state
                // "Québec". Any other value gives a list led by Toronto, with "Quebec" written
                // without the accent. Both lists contain Ottawa with the same id as
                // getCapitalCity's "CA" row. Each list builds its own index 0 row, so a change to
                // that row's layout has to be made in both.
                if (LocaleManager.getCurrentLanguage().languageCode == "fr") {
                    // In the French list, Québec City keeps the accented form in the first four
                    // name fields except the English state field, which is "Quebec". Code
                    // comparing names across the two Canadian lists should expect those spelling
                    // differences.
                    arrayListOf(
                        City(
                            "", "CA", lat,
                            lng, cityName, stateName, null, null, null, null, serviceCityId
                        ),
                        City(
                            "",
                            "CA",
                            45.5089,
                            -73.5617,
                            "Montréal",
                            "Québec",
                            "Montreal",
                            "Quebec",
                            "QC",
                            "H2X 2S5",
                            "1124586170"
                        ),
                        City(
                            "",
                            "CA",
                            46.8139,
                            -71.2081,
                            "Québec",
                            "Québec",
                            "Québec",
                            "Quebec",
                            "QC",
                            "G1R 4S9",
                            "1124823933"
                        ),
                        City(
                            "",
                            "CA",
                            45.5833,
                            -73.7500,
                            "Laval",
                            "Québec",
                            "Laval",
                            "Quebec",
                            "QC",
                            "H7L 3M2",
                            "1124922301"
                        ),
                        City(
                            "",
                            "CA",
                            45.4833,
                            -75.6500,
                            "Gatineau",
                            "Québec",
                            "Gatineau",
                            "Quebec",
                            "QC",
                            "J8P 3W2",
                            "1124722129"
                        ),
                        City(
                            "",
                            "CA",
                            46.1328,
                            -64.7714,
                            "Moncton",
                            "New Brunswick",
                            "Moncton",
                            "New Brunswick",
                            "NB",
                            "E1H 2G9",
                            "1124521303"
                        ),
                        City(
                            "",
                            "CA",
                            45.4247,
                            -75.6950,
                            "Ottawa",
                            "Ontario",
                            "Ottawa",
                            "Ontario",
                            "ON",
                            "K1A",
                            "1124399363"
                        ),
                        City(
                            "",
                            "CA",
                            45.5333,
                            -73.5167,
                            "Longueuil",
                            "Québec",
                            "Longueuil",
                            "Quebec",
                            "QC",
                            "J4H 2K5",
                            "1124122753"
                        ),
                        City(
                            "",
                            "CA",
                            45.4000,
                            -71.9000,
                            "Sherbrooke",
                            "Québec",
                            "Sherbrooke",
                            "Quebec",
                            "QC",
                            "J1H 3T9",
                            "1124559506"
                        ),
                        City(
                            "",
                            "CA",
                            46.8000,
                            -71.1833,
                            "Lévis",
                            "Québec",
                            "Levis",
                            "Quebec",
                            "QC",
                            "G6V 6B7",
                            "1124958950"
                        ),
                        City(
                            "",
                            "CA",
                            48.4167,
                            -71.0667,
                            "Saguenay",
                            "Québec",
                            "Saguenay",
                            "Quebec",
                            "QC",
                            "G7H 2V3",
                            "1124001930"
                        ),
                        City(
                            "",
                            "CA",
                            46.3500,
                            -72.5500,
                            "Trois-Rivières",
                            "Québec",
                            "Trois-Rivieres",
                            "Quebec",
                            "QC",
                            "G9A 2A1",
                            "1124407487"
                        ),
                        City(
                            "",
                            "CA",
                            45.9636,
                            -66.6431,
                            "Fredericton",
                            "New Brunswick",
                            "Fredericton",
                            "New Brunswick",
                            "NB",
                            "E3B 1B5",
                            "1124061289"
                        ),
                        City(
                            "",
                            "CA",
                            45.2806,
                            -66.0761,
                            "Saint John",
                            "New Brunswick",
                            "Saint John",
                            "New Brunswick",
                            "NB",
                            "E2K 3A7",
                            "1124631364"
                        ),
                        City(
                            "",
                            "CA",
                            44.6475,
                            -63.5906,
                            "Halifax",
                            "Nova Scotia",
                            "Halifax",
                            "Nova Scotia",
                            "NS",
                            "B3K 5J7",
                            "1124130981"
                        ),
                        City(
                            "",
                            "CA",
                            43.2567,
                            -79.8692,
                            "Hamilton",
                            "Ontario",
                            "Hamilton",
                            "Ontario",
                            "ON",
                            "L8N 1A1",
                            "1124567288"
                        ),
                        City(
                            "",
                            "CA",
                            46.4900,
                            -81.0100,
                            "Greater Sudbury",
                            "Ontario",
                            "Greater Sudbury",
                            "Ontario",
                            "ON",
                            "P3C 3X3",
                            "1124539524"
                        ),
                        City(
                            "",
                            "CA",
                            43.1833,
                            -79.2333,
                            "St. Catharines",
                            "Ontario",
                            "St. Catharines",
                            "Ontario",
                            "ON",
                            "L2N 1G1",
                            "1124140229"
                        ),
                        City(
                            "",
                            "CA",
                            43.6833,
                            -79.7667,
                            "Brampton",
                            "Ontario",
                            "Brampton",
                            "Ontario",
                            "ON",
                            "L6X 1V8",
                            "1124625989"
                        ),
                        City(
                            "",
                            "CA",
                            48.4283,
                            -123.3647,
                            "Victoria",
                            "British Columbia",
                            "Victoria",
                            "British Columbia",
                            "BC",
                            "V8W 1P5",
                            "1124147219"
                        ),
                        City(
                            "",
                            "CA",
                            49.2500,
                            -123.1000,
                            "Vancouver",
                            "British Columbia",
                            "Vancouver",
                            "British Columbia",
                            "BC",
                            "V5V 1X3",
                            "1124825478"
                        ),
                        City(
                            "",
                            "CA",
                            51.0500,
                            -114.0660,
                            "Calgary",
                            "Alberta",
                            "Calgary",
                            "Alberta",
                            "AB",
                            "T2P 0B4",
                            "1124690423"
                        )
                    )
                } else {
                    // The non-French list names the same city "Quebec City", where the French list
                    // says "Québec". The row ends in the same id in both lists, so code that needs
                    // to recognise a city across language switches should compare that id rather
                    // than any name field.
                    arrayListOf(
                        City(
                            "", "CA", lat,
                            lng, cityName, stateName, null, null, null, null, serviceCityId
                        ),
                        City(
                            "",
                            "CA",
                            43.7417,
                            -79.3733,
                            "Toronto",
                            "Ontario",
                            "Toronto",
                            "Ontario",
                            "ON",
                            "M3B 2B9",
                            "1124279679"
                        ),
                        City(
                            "",
                            "CA",
                            45.5089,
                            -73.5617,
                            "Montréal",
                            "Quebec",
                            "Montreal",
                            "Quebec",
                            "QC",
                            "H2X 2S5",
                            "1124586170"
                        ),
                        City(
                            "",
                            "CA",
                            49.2500,
                            -123.1000,
                            "Vancouver",
                            "British Columbia",
                            "Vancouver",
                            "British Columbia",
                            "BC",
                            "V5V 1X3",
                            "1124825478"
                        ),
                        City(
                            "",
                            "CA",
                            51.0500,
                            -114.0667,
                            "Calgary",
                            "Alberta",
                            "Calgary",
                            "Alberta",
                            "AB",
                            "T2P 0B4",
                            "1124690423"
                        ),
                        City(
                            "",
                            "CA",
                            53.5344,
                            -113.4903,
                            "Edmonton",
                            "Alberta",
                            "Edmonton",
                            "Alberta",
                            "AB",
                            "T5K 0B1",
                            "1124290735"
                        ),
                        City(
                            "",
                            "CA",
                            45.4247,
                            -75.6950,
                            "Ottawa",
                            "Ontario",
                            "Ottawa",
                            "Ontario",
                            "ON",
                            "K1A",
                            "1124399363"
                        ),
                        City(
                            "",
                            "CA",
                            43.6000,
                            -79.6500,
                            "Mississauga",
                            "Ontario",
                            "Mississauga",
                            "Ontario",
                            "ON",
                            "L5R 1V1",
                            "1124112672"
                        ),
                        City(
                            "",
                            "CA",
                            49.8844,
                            -97.1464,
                            "Winnipeg",
                            "Manitoba",
                            "Winnipeg",
                            "Manitoba",
                            "MB",
                            "R3C 0V6",
                            "1124224963"
                        ),
                        City(
                            "",
                            "CA",
                            46.8139,
                            -71.2081,
                            "Quebec City",
                            "Quebec",
                            "Quebec City",
                            "Quebec",
                            "QC",
                            "G1R 4S9",
                            "1124823933"
                        ),
                        City(
                            "",
                            "CA",
                            43.2567,
                            -79.8692,
                            "Hamilton",
                            "Ontario",
                            "Hamilton",
                            "Ontario",
                            "ON",
                            "L8N 1A1",
                            "1124567288"
                        ),
                        City(
                            "",
                            "CA",
                            43.6833,
                            -79.7667,
                            "Brampton",
                            "Ontario",
                            "Brampton",
                            "Ontario",
                            "ON",
                            "L6X 1V8",
                            "1124625989"
                        ),
                        City(
                            "",
                            "CA",
                            49.1900,
                            -122.8489,
                            "Surrey",
                            "British Columbia",
                            "Surrey",
                            "British Columbia",
                            "BC",
                            "V3T 4B8",
                            "1124001454"
                        ),
                        City(
                            "",
                            "CA",
                            43.4186,
                            -80.4728,
                            "Kitchener",
                            "Ontario",
                            "Kitchener",
                            "Ontario",
                            "ON",
                            "N2E 2K2",
                            "1124158530"
                        ),
                        City(
                            "",
                            "CA",
                            45.5833,
                            -73.7500,
                            "Laval",
                            "Quebec",
                            "Laval",
                            "Quebec",
                            "QC",
                            "H7L 3M2",
                            "1124922301"
                        ),
                        City(
                            "",
                            "CA",
                            44.6475,
                            -63.5906,
                            "Halifax",
                            "Nova Scotia",
                            "Halifax",
                            "Nova Scotia",
                            "NS",
                            "B3K 5J7",
                            "1124130981"
                        ),
                        City(
                            "",
                            "CA",
                            42.9836,
                            -81.2497,
                            "London",
                            "Ontario",
                            "London",
                            "Ontario",
                            "ON",
                            "N6A 5R7",
                            "1124469960"
                        ),
                        City(
                            "",
                            "CA",
                            48.4283,
                            -123.3647,
                            "Victoria",
                            "British Columbia",
                            "Victoria",
                            "British Columbia",
                            "BC",
                            "V8W 1P5",
                            "1124147219"
                        ),
                        City(
                            "",
                            "CA",
                            43.8767,
                            -79.2633,
                            "Markham",
                            "Ontario",
                            "Markham",
                            "Ontario",
                            "ON",
                            "L3P 1P2",
                            "1124272698"
                        ),
                        City(
                            "",
                            "CA",
                            43.1833,
                            -79.2333,
                            "St. Catharines",
                            "Ontario",
                            "St. Catharines",
                            "Ontario",
                            "ON",
                            "L2N 1G1",
                            "1124140229"
                        ),
                        City(
                            "",
                            "CA",
                            43.0600,
                            -79.1067,
                            "Niagara Falls",
                            "Ontario",
                            "Niagara Falls",
                            "Ontario",
                            "ON",
                            "L2G 7W7",
                            "1124704011"
                        )
                    )
                }
            }
            "ID" -> {
                // Indonesian presets start with Jakarta, with the same coordinates and id as
                // getCapitalCity's "ID" row but with "JK" and "10110" where that row has nulls.
                // The ninth field holds short codes repeated for every city of one province, for
                // example "JB" on each Jawa Barat row.
                arrayListOf(
                    City("", "ID", lat, lng, cityName, stateName, null, null, null, null,serviceCityId),
                    City(
                        "",
                        "ID",
                        -6.2146,
                        106.8451,
                        "Jakarta",
                        "Jakarta",
                        "Jakarta",
                        "Jakarta",
                        "JK",
                        "10110", "1360771077"
                    ),
                    City(
                        "",
                        "ID",
                        -7.2458,
                        112.7378,
                        "Surabaya",
                        "Jawa Timur",
                        "Surabaya",
                        "Jawa Timur",
                        "JI",
                        "36743", "1360484663"
                    ),
                    City(
                        "",
                        "ID",
                        -6.9175,
                        107.6191,
                        "Bandung",
                        "Jawa Barat",
                        "Bandung",
                        "Jawa Barat",
                        "JB",
                        "40111", "1360400007"
                    ),
                    City(
                        "",
                        "ID",
                        3.6667,
                        98.6667,
                        "Medan",
                        "Sumatera Utara",
                        "Medan",
                        "Sumatera Utara",
                        "SU",
                        "20028", "1360543171"
                    ),
                    City(
                        "",
                        "ID",
                        -6.9667,
                        110.4167,
                        "Semarang",
                        "Jawa Tengah",
                        "Semarang",
                        "Jawa Tengah",
                        "JT",
                        "53411", "1360745537"
                    ),
                    City(
                        "",
                        "ID",
                        -5.1331,
                        119.4136,
                        "Makassar",
                        "Sulawesi Selatan",
                        "Makassar",
                        "Sulawesi Selatan",
                        "SN",
                        "9231", "1360051337"
                    ),
                    City(
                        "",
                        "ID",
                        1.1272,
                        104.0556,
                        "Batam",
                        "Kepulauan Riau",
                        "Batam Centre",
                        "Kepulauan Riau",
                        "KR",
                        "29349", "1360024213"
                    ),
                    City(
                        "",
                        "ID",
                        -6.1522,
                        106.9911,
                        "Bogor",
                        "Jawa Barat",
                        "Bogor",
                        "Jawa Barat",
                        "JB",
                        "16111", "1360650517"
                    ),
                    City(
                        "",
                        "ID",
                        -8.6667,
                        115.2167,
                        "Denpasar",
                        "Bali",
                        "Denpasar",
                        "Bali",
                        "BA",
                        "80111", "1360848527"
                    ),
                    City(
                        "",
                        "ID",
                        -0.9556,
                        100.3606,
                        "Padang",
                        "Sumatera Barat",
                        "Padang",
                        "Sumatera Barat",
                        "SB",
                        "25000", "1360900986"
                    ),
                    City(
                        "",
                        "ID",
                        -0.5022,
                        117.1536,
                        "Samarinda",
                        "Kalimantan Timur",
                        "Samarinda",
                        "Kalimantan Timur",
                        "KI",
                        "75100", "1360684979"
                    ),
                    City(
                        "",
                        "ID",
                        -8.0017,
                        114.1367,
                        "Malang",
                        "Jawa Timur",
                        "Malang",
                        "Jawa Timur",
                        "JI",
                        "57139", "1360356933"
                    ),
                    City(
                        "",
                        "ID",
                        -1.1489,
                        116.9031,
                        "Balikpapan",
                        "Kalimantan Timur",
                        "Balikpapan",
                        "Kalimantan Timur",
                        "KI",
                        "76111", "1360500922"
                    ),
                    City(
                        "",
                        "ID",
                        -7.3333,
                        108.2000,
                        "Tasikmalaya",
                        "Jawa Barat",
                        "Tasikmalaya",
                        "Jawa Barat",
                        "JB",
                        "46111", "1360027771"
                    ),
                    City(
                        "",
                        "ID",
                        -3.9675,
                        122.5947,
                        "Kendari",
                        "Sulawesi Tenggara",
                        "Kendari",
                        "Sulawesi Tenggara",
                        "SG",
                        "93111", "1360992102"
                    ),
                    City(
                        "",
                        "ID",
                        -6.9197,
                        106.9272,
                        "Sukabumi",
                        "Jawa Barat",
                        "Sukabumi",
                        "Jawa Barat",
                        "JB",
                        "43111", "1360447543"
                    ),
                    City(
                        "",
                        "ID",
                        -6.7167,
                        108.5667,
                        "Cirebon",
                        "Jawa Barat",
                        "Cirebon",
                        "Jawa Barat",
                        "JB",
                        "45111", "1360011375"
                    ),
                    City(
                        "",
                        "ID",
                        5.5500,
                        95.3175,
                        "Banda Aceh",
                        "Aceh",
                        "Banda Aceh",
                        "Aceh",
                        "AC",
                        "23111", "1360353144"
                    ),
                    City(
                        "",
                        "ID",
                        0.9188,
                        104.4554,
                        "Tanjungpinang",
                        "Kepulauan Riau",
                        "Tanjungpinang",
                        "Kepulauan Riau",
                        "KR",
                        "29111", "1360990589"
                    ),
                    City(
                        "",
                        "ID",
                        -7.6300,
                        111.5231,
                        "Madiun",
                        "Jawa Timur",
                        "Madiun",
                        "Jawa Timur",
                        "JI",
                        "63111", "1360921516"
                    )
                )
            }
            "NZ" -> {
                // The caller's row is split across lines here but has the same shape as in the
                // other branches. Index 1 is Auckland and matches getCapitalCity's "NZ" row field
                // for field, including "AUK" and "1010".
                arrayListOf(
                    City(
                        "", "NZ", lat, lng, cityName,
                        stateName, null, null, null, null,serviceCityId
                    ),
                    City(
                        "",
                        "NZ",
                        -36.8500,
                        174.7833,
                        "Auckland",
                        "Auckland",
                        "Auckland",
                        "Auckland",
                        "AUK",
                        "1010", "1554435911"
                    ),
                    City(
                        "",
                        "NZ",
                        -43.5309,
                        172.6365,
                        "Christchurch",
                        "Canterbury",
                        "Christchurch",
                        "Canterbury",
                        "CAN",
                        "7670", "1554377228"
                    ),
                    City(
                        "",
                        "NZ",
                        -37.0000,
                        174.8850,
                        "Manukau City",
                        "Auckland",
                        "Manukau City",
                        "Auckland",
                        "AUK",
                        "2010", "1554797148"
                    ),
                    City(
                        "",
                        "NZ",
                        -41.2889,
                        174.7772,
                        "Wellington",
                        "Wellington",
                        "Wellington",
                        "Wellington",
                        "WGN",
                        "33411", "1554772152"
                    ),
                    City(
                        "",
                        "NZ",
                        -36.7913,
                        174.7758,
                        "Northcote",
                        "Auckland",
                        "Northcote",
                        "Auckland",
                        "AUK",
                        "627", "1554717659"
                    ),
                    City(
                        "",
                        "NZ",
                        -37.7833,
                        175.2833,
                        "Hamilton",
                        "Waikato",
                        "Hamilton",
                        "Waikato",
                        "WKO",
                        "45011", "1554873040"
                    ),
                    City(
                        "",
                        "NZ",
                        -37.6858,
                        176.1667,
                        "Tauranga",
                        "Bay of Plenty",
                        "Tauranga",
                        "Bay of Plenty",
                        "BOP",
                        "3110", "1554759867"
                    ),
                    City(
                        "",
                        "NZ",
                        -41.2167,
                        174.9167,
                        "Lower Hutt",
                        "Wellington",
                        "Lower Hutt",
                        "Wellington",
                        "WGN",
                        "5011", "1554623632"
                    ),
                    City(
                        "",
                        "NZ",
                        -45.8742,
                        170.5036,
                        "Dunedin",
                        "Otago",
                        "Dunedin",
                        "Otago",
                        "OTA",
                        "33755", "1554475997"
                    ),
                    City(
                        "",
                        "NZ",
                        -40.3549,
                        175.6095,
                        "Palmerston North",
                        "Manawatu-Whanganui",
                        "Palmerston North",
                        "Manawatu-Whanganui",
                        "MWT",
                        "4410", "1554138183"
                    ),
                    City(
                        "",
                        "NZ",
                        -39.4833,
                        176.9167,
                        "Napier",
                        "Hawke's Bay",
                        "Napier",
                        "Hawke's Bay",
                        "HKB",
                        "4104", "1554064936"
                    ),
                    City(
                        "",
                        "NZ",
                        -41.1333,
                        174.8500,
                        "Porirua",
                        "Wellington",
                        "Porirua",
                        "Wellington",
                        "WGN",
                        "5010", "1554561880"
                    ),
                    City(
                        "",
                        "NZ",
                        -39.0578,
                        174.0742,
                        "New Plymouth",
                        "Taranaki",
                        "New Plymouth",
                        "Taranaki",
                        "TKI",
                        "4310", "1554939405"
                    ),
                    City(
                        "",
                        "NZ",
                        -38.1378,
                        176.2514,
                        "Rotorua",
                        "Bay of Plenty",
                        "Rotorua",
                        "Bay of Plenty",
                        "BOP",
                        "3010", "1554000379"
                    ),
                    City(
                        "",
                        "NZ",
                        -35.7250,
                        174.3236,
                        "Whangarei",
                        "Northland",
                        "Whangarei",
                        "Northland",
                        "NTL",
                        "141", "1554000636"
                    ),
                    City(
                        "",
                        "NZ",
                        -41.2931,
                        173.2381,
                        "Nelson",
                        "Nelson",
                        "Nelson",
                        "Nelson",
                        "NSN",
                        "7010", "1554017097"
                    ),
                    City(
                        "",
                        "NZ",
                        -46.4290,
                        168.3620,
                        "Invercargill",
                        "Southland",
                        "Invercargill",
                        "Southland",
                        "STL",
                        "9810", "1554148942"
                    ),
                    City(
                        "",
                        "NZ",
                        -41.1333,
                        175.0500,
                        "Upper Hutt",
                        "Wellington",
                        "Upper Hutt",
                        "Wellington",
                        "WGN",
                        "5018", "1554000042"
                    ),
                    City(
                        "",
                        "NZ",
                        -39.9333,
                        175.0500,
                        "Whanganui",
                        "Manawatu-Whanganui",
                        "Whanganui",
                        "Manawatu-Whanganui",
                        "MWT",
                        "4500", "1554827998"
                    ),
                    City(
                        "",
                        "NZ",
                        -38.6625,
                        178.0178,
                        "Gisborne",
                        "Gisborne",
                        "Gisborne",
                        "Gisborne",
                        "GIS",
                        "4010", "1554359840"
                    )
                )
            }
            "PE" -> {
                // The Peruvian presets put the region name into the ninth field and an empty
                // string into the tenth, for example "Lima" and "". Lima at index 1 is identical
                // to getCapitalCity's "PE" row, including those two values.
                arrayListOf(
                    City(
                        "", "PE", lat, lng, cityName,
                        stateName, null, null, null, null,serviceCityId
                    ),
                    City("", "PE", -12.06, -77.0375, "Lima", "Lima", "Lima", "Lima", "Lima", "", "1604728603"),
                    City("", "PE", -16.3988, -71.5369, "Arequipa", "Arequipa", "Arequipa", "Arequipa", "Arequipa", "", "1604723954"),
                    City("", "PE", -8.1119, -79.0289, "Trujillo", "La Libertad", "Trujillo", "La Libertad", "La Libertad", "", "1604613706"),
                    City("", "PE", -6.7630, -79.8366, "Chiclayo", "Lambayeque", "Chiclayo", "Lambayeque", "Lambayeque", "", "1604799615"),
                    City("", "PE", -5.2008, -80.6253, "Piura", "Piura", "Piura", "Piura", "Piura", "", "1604331641"),
                    City("", "PE", -12.0667, -75.2167, "Huancayo", "Junín", "Huancayo", "Junin", "Junin", "", "1604249985"),
                    City("", "PE", -13.5222, -71.9833, "Cusco", "Cusco", "Cusco", "Cusco", "Cusco", "", "1604162901"),
                    City("", "PE", -9.0745, -78.5936, "Chimbote", "Ancash", "Chimbote", "Ancash", "Ancash", "", "1604199858"),
                    City("", "PE", -3.7333, -73.2500, "Iquitos", "Loreto", "Iquitos", "Loreto", "Loreto", "", "1604493809"),
                    City("", "PE", -18.0556, -70.2483, "Tacna", "Tacna", "Tacna", "Tacna", "Tacna", "", "1604388134"),
                    City("", "PE", -15.4908, -70.1269, "Juliaca", "Puno", "Juliaca", "Puno", "Puno", "", "1604174464"),
                    City("", "PE", -14.0667, -75.7333, "Ica", "Ica", "Ica", "Ica", "Ica", "", "1604607907"),
                    City("", "PE", -7.1644, -78.5106, "Cajamarca", "Cajamarca", "Cajamarca", "Cajamarca", "Cajamarca", "", "1604091119"),
                    City("", "PE", -8.3833, -74.5500, "Pucallpa", "Ucayali", "Pucallpa", "Ucayali", "Ucayali", "", "1604478712"),
                    City("", "PE", -4.9039, -80.6853, "Sullana", "Piura", "Sullana", "Piura", "Piura", "", "1604666111"),
                    City("", "PE", -13.1055, -74.1968, "Ayacucho", "Ayacucho", "Ayacucho", "Ayacucho", "Ayacucho", "", "1604000035"),
                    City("", "PE", -13.4500, -76.1333, "Chincha Alta", "Ica", "Chincha Alta", "Ica", "Ica", "", "1604035626"),
                    City("", "PE", -9.9294, -76.2397, "Huánuco", "Huánuco", "Huanuco", "Huanuco", "Huanuco", "", "1604589102"),
                    City("", "PE", -11.1083, -77.6083, "Huacho", "Lima", "Huacho", "Lima", "Lima", "", "1604316784"),
                    City("", "PE", -6.4833, -76.3667, "Tarapoto", "San Martín", "Tarapoto", "San Martin", "San Martin", "", "1604622202")
                )
            }
            "SG" -> {
                // The Singapore presets use empty strings for both optional fields, whereas
                // getCapitalCity's "SG" row has nulls there and index 0 here has nulls too. Code
                // reading those fields therefore sees both null and empty values for this country.
                arrayListOf(
                    City("", "SG", lat, lng, cityName, stateName, null, null, null, null, serviceCityId),
                    City("", "SG", 1.3, 103.8, "Singapore", "Central Singapore", "Singapore", "Central Singapore", "", "", "1702341327"),
                    City("", "SG", 1.3778, 103.7442, "Keat Hong Village", "South West", "Keat Hong Village", "South West", "", "", "1702326395"),
                    City("", "SG", 1.4411, 103.7708, "Marsiling", "North West", "Marsiling", "North West", "", "", "1702174751"),
                    City("", "SG", 1.3333, 103.75, "Kampong Tebing Terjun", "South West", "Kampong Tebing Terjun", "South West", "", "", "1702064895"),
                    City("", "SG", 1.3333, 103.9333, "Kampong Chai Chee", "South East", "Kampong Chai Chee", "South East", "", "", "1702676144"),
                    City("", "SG", 1.4028, 103.8178, "Nee Soon Estate", "North West", "Nee Soon Estate", "North West", "", "", "1702726410"),
                    City("", "SG", 1.3803, 103.8397, "Ang Mo Kio New Town", "North West", "Ang Mo Kio New Town", "North West", "", "", "1702934509"),
                    City("", "SG", 1.3333, 103.9, "Kampong Ladang", "South East", "Kampong Ladang", "South East", "", "", "1702951918"),
                    City("", "SG", 1.4375, 103.8306, "Kam Wak Hassan", "North West", "Kam Wak Hassan", "North West", "", "", "1702022674"),
                    City("", "SG", 1.3069, 103.8189, "Tanglin Halt", "South West", "Tanglin Halt", "South West", "", "", "1702194936"),
                    City("", "SG", 1.3167, 103.9, "Kampong Ubi", "South East", "Kampong Ubi", "South East", "", "", "1702020550"),
                    City("", "SG", 1.3445, 103.7068, "Jurong West", "South West", "Jurong West", "South West", "", "", "1702155480"),
                    City("", "SG", 1.3897, 103.8539, "Yio Chu Kang Estate", "Central Singapore", "Yio Chu Kang Estate", "Central Singapore", "", "", "1702424054"),
                    City("", "SG", 1.3278, 103.8608, "Saint Michael’s Estate", "Central Singapore", "Saint Michael's Estate", "Central Singapore", "", "", "1702141471"),
                    City("", "SG", 1.2667, 103.8333, "Saga", "South West", "Saga", "South West", "", "", "1702398873"),
                    City("", "SG", 1.3786, 103.9078, "Kampong Teban", "North East", "Kampong Teban", "North East", "", "", "1702710239"),
                    City("", "SG", 1.3836, 103.76, "Kampong Bukit Panjang", "South West", "Kampong Bukit Panjang", "South West", "", "", "1702054075"),
                    City("", "SG", 1.3808, 103.7625, "Bukit Panjang New Town", "South West", "Bukit Panjang New Town", "South West", "", "", "1702484779"),
                    City("", "SG", 1.3972, 103.8719, "Jalan Kayu", "Central Singapore", "Jalan Kayu", "Central Singapore", "", "", "1702038936"),
                    City("", "SG", 1.3911, 103.8514, "Yio Chu Kang", "Central Singapore", "Yio Chu Kang", "Central Singapore", "", "", "1702901792")
                )
            }
            "MX" -> {
                // The Mexican presets open with Ciudad de México, identical to getCapitalCity's
                // "MX" row. MX is one of the five table countries, so this branch is reached from
                // a SIM or network reporting "mx" as well as from a saved country. The ninth field
                // holds three-letter codes such as "JAL", shared by cities in one state.
                arrayListOf(
                    City(
                        "", "MX", lat, lng, cityName,
                        stateName, null, null, null, null,serviceCityId
                    ),
                    City(
                        "",
                        "MX",
                        19.4333,
                        -99.1333,
                        "Ciudad de México",
                        "Ciudad de México",
                        "Ciudad de México",
                        "Ciudad de Mexico",
                        "CMX",
                        "1000", "1484247881"
                    ),
                    City(
                        "",
                        "MX",
                        32.5250,
                        -117.0330,
                        "Tijuana",
                        "Baja California",
                        "Tijuana",
                        "Baja California",
                        "BCN",
                        "22000", "1484708778"
                    ),
                    City(
                        "",
                        "MX",
                        19.6097,
                        -99.0600,
                        "Ecatepec",
                        "Estado de México",
                        "Ecatepec",
                        "Mexico",
                        "MEX",
                        "55000", "1484003694"
                    ),
                    City(
                        "",
                        "MX",
                        21.1167,
                        -101.6833,
                        "León",
                        "Guanajuato",
                        "Leon de los Aldama",
                        "Guanajuato",
                        "GUA",
                        "37000", "1484811199"
                    ),
                    City(
                        "",
                        "MX",
                        19.0333,
                        -98.1833,
                        "Puebla",
                        "Puebla",
                        "Puebla",
                        "Puebla",
                        "PUE",
                        "72000", "1484416394"
                    ),
                    City(
                        "",
                        "MX",
                        31.7386,
                        -106.4870,
                        "Juárez",
                        "Chihuahua",
                        "Juarez",
                        "Chihuahua",
                        "CHH",
                        "32000", "1484811091"
                    ),
                    City(
                        "",
                        "MX",
                        20.6767,
                        -103.3480,
                        "Guadalajara",
                        "Jalisco",
                        "Guadalajara",
                        "Jalisco",
                        "JAL",
                        "44100", "1484950208"
                    ),
                    City(
                        "",
                        "MX",
                        20.7167,
                        -103.4000,
                        "Zapopan",
                        "Jalisco",
                        "Zapopan",
                        "Jalisco",
                        "JAL",
                        "44215", "1484198680"
                    ),
                    City(
                        "",
                        "MX",
                        25.6667,
                        -100.3000,
                        "Monterrey",
                        "Nuevo León",
                        "Monterrey",
                        "Nuevo Leon",
                        "NLE",
                        "64000", "1484934695"
                    ),
                    City(
                        "",
                        "MX",
                        19.4000,
                        -98.9889,
                        "Nezahualcóyotl",
                        "Estado de México",
                        "Nezahualcoyotl",
                        "Mexico",
                        "MEX",
                        "57000", "1484074285"
                    ),
                    City(
                        "",
                        "MX",
                        28.6353,
                        -106.0890,
                        "Chihuahua",
                        "Chihuahua",
                        "Chihuahua",
                        "Chihuahua",
                        "CHH",
                        "31000", "1484335603"
                    ),
                    City(
                        "",
                        "MX",
                        20.9700,
                        -89.6200,
                        "Mérida",
                        "Yucatán",
                        "Merida",
                        "Yucatan",
                        "YUC",
                        "97000", "1484396779"
                    ),
                    City(
                        "",
                        "MX",
                        19.4753,
                        -99.2378,
                        "Naucalpan de Juárez",
                        "Estado de México",
                        "Naucalpan de Juarez",
                        "Estado de México",
                        "MEX",
                        "52779", "1484850125"
                    ),
                    City(
                        "",
                        "MX",
                        19.2925,
                        -99.6569,
                        "Toluca",
                        "Estado de México",
                        "Toluca",
                        "Mexico",
                        "MEX",
                        "5214", "1484124846"
                    ),
                    City(
                        "",
                        "MX",
                        21.1606,
                        -86.8475,
                        "Cancún",
                        "Quintana Roo",
                        "Cancun",
                        "Quintana Roo",
                        "ROO",
                        "74526", "1484010310"
                    ),
                    City(
                        "",
                        "MX",
                        25.4333,
                        -101.0000,
                        "Saltillo",
                        "Coahuila de Zaragoza",
                        "Saltillo",
                        "Coahuila de Zaragoza",
                        "COA",
                        "25000", "1484107245"
                    ),
                    City(
                        "",
                        "MX",
                        21.8760,
                        -102.2960,
                        "Aguascalientes",
                        "Aguascalientes",
                        "Aguascalientes",
                        "Aguascalientes",
                        "AGU",
                        "20460", "1484666646"
                    ),
                    City(
                        "",
                        "MX",
                        29.0989,
                        -110.9540,
                        "Hermosillo",
                        "Sonora",
                        "Hermosillo",
                        "Sonora",
                        "SON",
                        "21840", "1484015319"
                    ),
                    City(
                        "",
                        "MX",
                        24.0948,
                        -110.3320,
                        "Mexicali",
                        "Baja California Sur",
                        "Mexicali",
                        "Baja California Sur",
                        "BCS",
                        "21000", "1484375958"
                    ),
                    City(
                        "",
                        "MX",
                        22.1511,
                        -100.9760,
                        "San Luis Potosí",
                        "San Luis Potosí",
                        "San Luis Potosi",
                        "San Luis Potosi",
                        "SLP",
                        "79780", "1484583620"
                    )
                )
            }
            "VE" -> {
                // The Venezuelan presets repeat the state name in the ninth field and leave the
                // tenth empty. Caracas at index 1 matches getCapitalCity's "VE" row field for
                // field.
                arrayListOf(
                    City("", "VE", lat, lng, cityName, stateName, null, null, null, null,serviceCityId),
                    City(
                        "",
                        "VE",
                        10.5000,
                        -66.9333,
                        "Caracas",
                        "Distrito Capital",
                        "Caracas",
                        "Distrito Capital",
                        "Distrito Capital",
                        "", "1862748204"
                    ),
                    City(
                        "",
                        "VE",
                        10.6333,
                        -71.6333,
                        "Maracaibo",
                        "Zulia",
                        "Maracaibo",
                        "Zulia",
                        "Zulia",
                        "", "1862072711"
                    ),
                    City(
                        "",
                        "VE",
                        10.1667,
                        -68.0000,
                        "Valencia",
                        "Carabobo",
                        "Valencia",
                        "Carabobo",
                        "Carabobo",
                        "", "1862867570"
                    ),
                    City(
                        "",
                        "VE",
                        10.0678,
                        -69.3467,
                        "Barquisimeto",
                        "Lara",
                        "Barquisimeto",
                        "Lara",
                        "Lara",
                        "", "1862860739"
                    ),
                    City(
                        "",
                        "VE",
                        10.2469,
                        -67.5958,
                        "Maracay",
                        "Aragua",
                        "Maracay",
                        "Aragua",
                        "Aragua",
                        "", "1862284350"
                    ),
                    City(
                        "",
                        "VE",
                        10.1333,
                        -64.6833,
                        "Barcelona",
                        "Anzoátegui",
                        "Barcelona",
                        "Anzoategui",
                        "Anzoategui",
                        "", "1862418619"
                    ),
                    City(
                        "",
                        "VE",
                        8.3596,
                        -62.6517,
                        "Ciudad Guayana",
                        "Bolívar",
                        "Ciudad Guayana",
                        "Bolivar",
                        "Bolivar",
                        "", "1862889027"
                    ),
                    City(
                        "",
                        "VE",
                        9.7457,
                        -63.1832,
                        "Maturín",
                        "Monagas",
                        "Maturin",
                        "Monagas",
                        "Monagas",
                        "", "1862546949"
                    ),
                    City(
                        "",
                        "VE",
                        10.2283,
                        -67.4753,
                        "Turmero",
                        "Aragua",
                        "Turmero",
                        "Aragua",
                        "Aragua",
                        "", "1862335549"
                    ),
                    City(
                        "",
                        "VE",
                        8.1167,
                        -63.5500,
                        "Ciudad Bolívar",
                        "Bolívar",
                        "Ciudad Bolivar",
                        "Bolivar",
                        "Bolivar",
                        "", "1862318264"
                    ),
                    City(
                        "",
                        "VE",
                        8.6226,
                        -70.2075,
                        "Barinas",
                        "Barinas",
                        "Barinas",
                        "Barinas",
                        "Barinas",
                        "", "1862647790"
                    ),
                    City(
                        "",
                        "VE",
                        10.3411,
                        -67.0406,
                        "Los Teques",
                        "Miranda",
                        "Los Teques",
                        "Miranda",
                        "Miranda",
                        "", "1862066931"
                    ),
                    City(
                        "",
                        "VE",
                        10.4500,
                        -64.1667,
                        "Cumaná",
                        "Sucre",
                        "Cumana",
                        "Sucre",
                        "Sucre",
                        "", "1862583279"
                    ),
                    City(
                        "",
                        "VE",
                        7.7682,
                        -72.2322,
                        "San Cristóbal",
                        "Táchira",
                        "San Cristobal",
                        "Tachira",
                        "Tachira",
                        "", "1862252264"
                    ),
                    City(
                        "",
                        "VE",
                        10.2167,
                        -64.6167,
                        "Puerto La Cruz",
                        "Anzoátegui",
                        "Puerto La Cruz",
                        "Anzoategui",
                        "Anzoategui",
                        "", "1862856141"
                    ),
                    City(
                        "",
                        "VE",
                        8.5833,
                        -71.1333,
                        "Mérida",
                        "Mérida",
                        "Merida",
                        "Merida",
                        "Merida",
                        "", "1862668122"
                    ),
                    City(
                        "",
                        "VE",
                        10.4000,
                        -71.4333,
                        "Cabimas",
                        "Zulia",
                        "Cabimas",
                        "Zulia",
                        "Zulia",
                        "", "1862398719"
                    ),
                    City(
                        "",
                        "VE",
                        11.7822,
                        -69.9469,
                        "Santa Ana",
                        "Santa Ana",
                        "Falcón",
                        "Falcon",
                        "Falcon",
                        "", "1862743711"
                    ),
                    City(
                        "",
                        "VE",
                        10.4717,
                        -66.5406,
                        "Guatire",
                        "Miranda",
                        "Guatire",
                        "Miranda",
                        "Miranda",
                        "", "1862199442"
                    ),
                    City(
                        "",
                        "VE",
                        10.1667,
                        -66.8833,
                        "Cúa",
                        "Miranda",
                        "Cua",
                        "Miranda",
                        "Miranda",
                        "", "1862770169"
                    )
                )
            }

            else -> {
                // Every code without its own branch, "US" included, gets a US list chosen by
                // languageCode. With "es", the local-name fields carry Spanish forms such as
                // "Nueva York" and "Filadelfia", while the following two fields stay in English.
                // Any other value gives an English list. getCapitalCity makes its Spanish choice
                // on androidLocal instead, so the two tests should be kept in step.
                if (LocaleManager.getCurrentLanguage().languageCode=="es")
                    // The Spanish and English lists differ in members and order. Only the Spanish
                    // one has Albuquerque and Las Vegas, and only the English one has Atlanta and
                    // Seattle. Cities present in both keep the same id, although their coordinates
                    // can differ in the last digits, for example Chicago at 41.8373 here against
                    // 41.8375 in the English list.
                    arrayListOf(
                        City("", "US", lat, lng, cityName, stateName, null, null, null, null,serviceCityId),
                        City(
                            "",
                            "US",
                            40.6943,
                            -73.9249,
                            "Nueva York",
                            "Nueva York",
                            "New York",
                            "New York",
                            "NY",
                            "10001",
                            "1840034016"
                        ),
                        City(
                            "",
                            "US",
                            34.0836,
                            -118.2004,
                            "Los Ángeles",
                            "California",
                            "Los Angeles",
                            "California",
                            "CA",
                            "90031",
                            "1840143899"
                        ),
                        City(
                            "",
                            "US",
                            29.7863,
                            -95.3889,
                            "Houston",
                            "Texas",
                            "Houston",
                            "Texas",
                            "TX",
                            "77007",
                            "1840020925"
                        ),
                        City(
                            "",
                            "US",
                            41.8373,
                            -87.6862,
                            "Chicago",
                            "Illinois",
                            "Chicago",
                            "Illinois",
                            "IL",
                            "60608",
                            "1840000494"
                        ),
                        City(
                            "",
                            "US",
                            29.4658,
                            -98.5253,
                            "San Antonio",
                            "Texas",
                            "San Antonio",
                            "Texas",
                            "TX",
                            "78201",
                            "1840022220"
                        ),
                        City(
                            "",
                            "US",
                            33.5722,
                            -112.0891,
                            "Phoenix",
                            "Arizona",
                            "Phoenix",
                            "Arizona",
                            "AZ",
                            "85021",
                            "1840020568"
                        ),
                        City(
                            "",
                            "US",
                            32.7936,
                            -96.7662,
                            "Dallas",
                            "Texas",
                            "Dallas",
                            "Texas",
                            "TX",
                            "75226",
                            "1840019440"
                        ),
                        City(
                            "",
                            "US",
                            25.7839,
                            -80.2102,
                            "Miami",
                            "Florida",
                            "Miami",
                            "Florida",
                            "FL",
                            "33136",
                            "1840015149"
                        ),
                        City(
                            "",
                            "US",
                            32.8312,
                            -117.1225,
                            "San Diego",
                            "California",
                            "San Diego",
                            "California",
                            "CA",
                            "92123",
                            "1840021990"
                        ),
                        City(
                            "",
                            "US",
                            30.3004,
                            -97.7522,
                            "Austin",
                            "Texas",
                            "Austin",
                            "Texas",
                            "TX",
                            "78703",
                            "1840019590"
                        ),
                        City(
                            "",
                            "US",
                            37.3019,
                            -121.8486,
                            "San José",
                            "California",
                            "San Jose",
                            "California",
                            "CA",
                            "95111",
                            "1840021570"
                        ),
                        City(
                            "",
                            "US",
                            32.7811,
                            -97.3473,
                            "Fort Worth",
                            "Texas",
                            "Fort Worth",
                            "Texas",
                            "TX",
                            "76164",
                            "1840020696"
                        ),
                        City(
                            "",
                            "US",
                            35.1109,
                            -106.5681,
                            "Albuquerque",
                            "Nuevo México",
                            "Albuquerque",
                            "New Mexico",
                            "NM",
                            "87110",
                            "1840082708"
                        ),
                        City(
                            "",
                            "US",
                            39.7621,
                            -104.8759,
                            "Dénver",
                            "Colorado",
                            "Denver",
                            "Colorado",
                            "OH",
                            "80238",
                            "1840018789"
                        ),
                        City(
                            "",
                            "US",
                            40.0077,
                            -75.1339,
                            "Filadelfia",
                            "Pensilvania",
                            "Philadelphia",
                            "Pennsylvania",
                            "PA",
                            "19143",
                            "1840000673"
                        ),
                        City(
                            "",
                            "US",
                            36.2333,
                            -115.2654,
                            "Las Vegas",
                            "Nevada",
                            "Las Vegas",
                            "Nevada",
                            "NV",
                            "89129",
                            "1840020364"
                        ),
                        City(
                            "",
                            "US",
                            37.7562,
                            -122.443,
                            "San Francisco",
                            "California",
                            "San Francisco",
                            "California",
                            "CA",
                            "94114",
                            "1840021543"
                        ),
                        City(
                            "",
                            "US",
                            40.7245,
                            -74.1725,
                            "Newark",
                            "Nueva Jersey",
                            "Newark",
                            "New Jersey",
                            "NJ",
                            "7108",
                            "1840002791"
                        ),
                        City(
                            "",
                            "US",
                            38.9047,
                            -77.0163,
                            "Washington",
                            "Distrito de Columbia",
                            "Washington",
                            "District of Columbia",
                            "DC",
                            "20003",
                            "1840006060"
                        ),
                        City(
                            "",
                            "US",
                            42.3188,
                            -71.0852,
                            "Bostón",
                            "Massachusetts",
                            "Boston",
                            "Massachusetts",
                            "MA",
                            "2119",
                            "1840000455"
                        )
                    )
                else
                    arrayListOf(
                        City("", "US", lat, lng, cityName, stateName, null, null, null, null,serviceCityId),
                        City(
                            "",
                            "US",
                            40.6943,
                            -73.9249,
                            "New York",
                            "New York",
                            "New York",
                            "New York",
                            "NY",
                            "10001",
                            "1840034016"
                        ),
                        City(
                            "",
                            "US",
                            34.0836,
                            -118.2004,
                            "Los Angeles",
                            "California",
                            "Los Angeles",
                            "California",
                            "CA",
                            "90031",
                            "1840143899"
                        ),
                        City(
                            "",
                            "US",
                            41.8375,
                            -87.6866,
                            "Chicago",
                            "Illinois",
                            "Chicago",
                            "Illinois",
                            "IL",
                            "60608",
                            "1840000494"
                        ),
                        City(
                            "",
                            "US",
                            25.7840,
                            -80.2101,
                            "Miami",
                            "Florida",
                            "Miami",
                            "Florida",
                            "FL",
                            "33136",
                            "1840015149"
                        ),
                        City(
                            "",
                            "US",
                            32.7935,
                            -96.7667,
                            "Dallas",
                            "Texas",
                            "Dallas",
                            "Texas",
                            "TX",
                            "75226",
                            "1840019440"
                        ),
                        City(
                            "",
                            "US",
                            29.7860,
                            -95.3885,
                            "Houston",
                            "Texas",
                            "Houston",
                            "Texas",
                            "TX",
                            "77007",
                            "1840020925"
                        ),
                        City(
                            "",
                            "US",
                            40.0077,
                            -75.1339,
                            "Philadelphia",
                            "Pennsylvania",
                            "Philadelphia",
                            "Pennsylvania",
                            "PA",
                            "19143",
                            "1840000673"
                        ),
                        City(
                            "",
                            "US",
                            33.7628,
                            -84.4220,
                            "Atlanta",
                            "Georgia",
                            "Atlanta",
                            "Georgia",
                            "GA",
                            "30314",
                            "1840013660"
                        ),
                        City(
                            "",
                            "US",
                            38.9047,
                            -77.0163,
                            "Washington",
                            "District of Columbia",
                            "Washington",
                            "District of Columbia",
                            "DC",
                            "20003",
                            "1840006060"
                        ),
                        City(
                            "",
                            "US",
                            42.3188,
                            -71.0852,
                            "Boston",
                            "Massachusetts",
                            "Boston",
                            "Massachusetts",
                            "MA",
                            "2119",
                            "1840000455"
                        ),
                        City(
                            "",
                            "US",
                            33.5722,
                            -112.0892,
                            "Phoenix",
                            "Arizona",
                            "Phoenix",
                            "Arizona",
                            "AZ",
                            "85021",
                            "1840020568"
                        ),
                        City(
                            "",
                            "US",
                            42.3834,
                            -83.1024,
                            "Detroit",
                            "Michigan",
                            "Detroit",
                            "Michigan",
                            "MI",
                            "48206",
                            "1840003971"
                        ),
                        City(
                            "",
                            "US",
                            47.6211,
                            -122.3244,
                            "Seattle",
                            "Washington",
                            "Seattle",
                            "Washington",
                            "WA",
                            "98102",
                            "1840021117"
                        ),
                        City(
                            "",
                            "US",
                            37.7558,
                            -122.4449,
                            "San Francisco",
                            "California",
                            "San Francisco",
                            "California",
                            "WA",
                            "94114",
                            "1840021543"
                        ),
                        City(
                            "",
                            "US",
                            32.8313,
                            -117.1222,
                            "San Diego",
                            "California",
                            "San Diego",
                            "California",
                            "ID",
                            "92123",
                            "1840021990"
                        ),
                        City(
                            "",
                            "US",
                            44.9635,
                            -93.2678,
                            "Minneapolis",
                            "Minnesota",
                            "Minneapolis",
                            "Minnesota",
                            "MN",
                            "55404",
                            "1840007830"
                        ),
                        City(
                            "",
                            "US",
                            27.9945,
                            -82.4447,
                            "Tampa",
                            "Florida",
                            "Tampa",
                            "Florida",
                            "FL",
                            "33603",
                            "1840015982"
                        ),
                        City(
                            "",
                            "US",
                            39.7620,
                            -104.8758,
                            "Denver",
                            "Colorado",
                            "Denver",
                            "Colorado",
                            "CO",
                            "80238",
                            "1840018789"
                        ),
                        City(
                            "",
                            "US",
                            30.3004,
                            -97.7522,
                            "Austin",
                            "Texas",
                            "Austin",
                            "Texas",
                            "TX",
                            "78703",
                            "1840019590"
                        ),
                        City(
                            "",
                            "US",
                            45.5372,
                            -122.6500,
                            "Portland",
                            "Oregon",
                            "Portland",
                            "Oregon",
                            "OR",
                            "97212",
                            "1840019941"
                        )
                    )
            }
        }
    }

    /**
     * Builds the current country's list without a known position. Index 0 then carries the empty
     * names, 0.0 for both coordinates and the empty id passed below, and the country's preset rows
     * follow from index 1. Because getCityList reads getCountryIso2 itself, the presets still
     * follow the saved or telephony country.
     */
    fun getDefaultCityList(): ArrayList<City> {
        // The two 0.0 values line up with getCityList's lng then lat parameters; with both zero
        // the order makes no difference.
        return getCityList("", "", 0.0, 0.0, "")
    }

    /**
     * Returns the same result as getDefaultCityList under another name. Both rebuild the list on
     * every call, so neither caches, and each caller gets its own ArrayList.
     */
    fun getDefaultCities(): ArrayList<City> = getDefaultCityList()

    // Tries the user's language and country first, then the system locale, then the default language.
    fun getAppLanguageOption(): CountryLanguage {
        // The saved country is read straight from the session user, not through getCountryIso2, so
        // the SIM and network codes play no part in this method. With no session user, both this
        // value and the saved language fall back to empty strings.
        var iso2 = UserSession.getCurrentUser()?.lastCountry ?: ""
        // The saved appLanguage is compared with uploadLocal in the first three steps, so it has
        // to be stored in that same form for those steps to match.
        val uploadLocal = UserSession.getCurrentUser()?.appLanguage ?: ""
        // Step 1 requires both the saved language and the saved country. For example, a user with
        // lastCountry "US" gets the entry whose uploadLocal equals appLanguage and whose country
        // is "US", if getLanguageList contains one. find returns the first such entry in list
        // order.
        var languageOption =
            LocaleManager.getLanguageList().find { it.uploadLocal == uploadLocal&& iso2 == it.country }
        // The system locale is read once and reused by steps 2, 4 and 5, so all of them compare
        // against the same country and language.
        val systemLocale = LocaleManager.systemCurrentLocal
        // Step 2 keeps the saved language but uses the system locale's country instead. This
        // covers a saved country that is empty or has no entry for that language, as long as the
        // device's own country has one.
        if (languageOption == null) {
            languageOption =
                LocaleManager.getLanguageList()
                    .find { uploadLocal == it.uploadLocal && systemLocale.country == it.country }
        }
        // Step 3 accepts any entry with the saved language, whatever its country. When several
        // entries share that uploadLocal, the one that comes first in getLanguageList is chosen.
        if (languageOption == null) {
            languageOption =
                LocaleManager.getLanguageList().find { uploadLocal == it.uploadLocal }
        }
        // Step 4 ignores the saved language entirely and matches the system locale on both
        // language and country. This is the first step that can succeed for a user who never chose
        // a language.
        if (languageOption == null) {
            languageOption = LocaleManager.getLanguageList().find {
                // The system language is compared with androidLocal rather than uploadLocal,
                // because these steps start from the device locale, not from a stored app setting.
                it.androidLocal == systemLocale.language && systemLocale.country == it.country
            }
        }
        // Step 5 drops the country condition. A system locale whose language is listed only for
        // another country still gets that entry, again the first one in list order.
        if (languageOption == null) {
            languageOption = LocaleManager.getLanguageList().find {
                it.androidLocal == systemLocale.language
            }
        }

        // DEFAULT_LANGUAGE closes the chain, so the method never returns null, even with no
        // session user and a system language absent from getLanguageList.
        if (languageOption == null) {
            languageOption = LocaleManager.DEFAULT_LANGUAGE
        }
        // At this point languageOption has been assigned on every path, so returning it as a
        // non-null CountryLanguage needs no further check.
        return languageOption
    }

}
