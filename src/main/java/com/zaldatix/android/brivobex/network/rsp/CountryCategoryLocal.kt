/*
 * Gson-mapped category entry carrying a list of per-language names, plus helpers that turn it into
 * display data. getDefName and getShowName both filter names by an exact lang match and return the
 * first hit's name, falling back to an empty string when nothing matches. getShowName takes the
 * language from LocaleManager's current uploadLocal before trying the "default" entry.
 * getIconResId maps categoryId to a drawable resource through a fixed table.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.text.TextUtils
import app.language.LocaleManager
import com.zaldatix.android.brivobex.R
import com.google.gson.annotations.SerializedName

data class CountryCategoryLocal(
    @SerializedName("category_top_id")
    val categoryTopId: Int,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("order_num")
    val orderNum: Int,
    @SerializedName("names")
    val names: List<CountryCategoryNameLocal>
) {
    /**
     * Returns the name of the first entry tagged "default", or "" when none exists; later
     * duplicates are ignored, so [default:"A", default:"B"] gives "A".
     */
    fun getDefName(): String {
        return names.filter { it.lang == "default" }.run {
            if (isEmpty()) "" else get(0).name
        }
    }

    /**
     * Same lookup as getDefName, but the app's current uploadLocal is tried first.
     */
    fun getShowName(): String {
        val appLanguage = LocaleManager.getCurrentLanguage()
        // TextUtils.isEmpty treats null and "" alike, so an unset locale goes straight to the
        // default entry.
        if (TextUtils.isEmpty(appLanguage.uploadLocal)) {
            return names.filter { it.lang == "default" }.run {
                if (isEmpty()) "" else get(0).name
            }
        }
        // Exact string match on lang; with no entry for the locale it falls back to "default",
        // then to "". For names [default:"World", fr:"Monde"], locale fr gives "Monde" and locale
        // de gives "World".
        return names.filter { it.lang == appLanguage.uploadLocal }.run {
            if (isEmpty()) {
                names.filter { it.lang == "default" }.run {
                    if (isEmpty()) "" else get(0).name
                }
            } else get(0).name
        }
    }

    /**
     * Fixed table from categoryId to a drawable; 2003 yields select_travel, while any ID not
     * listed, such as 0, falls through to bg_header_3.
     */
    fun getIconResId(): Int {
        return when (categoryId) {
            801 -> R.drawable.select_nation
            2003 -> R.drawable.select_travel
            2401 -> R.drawable.select_world
            2013 -> R.drawable.select_royal
            2403 -> R.drawable.select_middle_east
            901 -> R.drawable.select_video
            2010 -> R.drawable.select_festival
            101 -> R.drawable.select_politics
            103 -> R.drawable.select_elections
            104 -> R.drawable.select_military
            105 -> R.drawable.select_immigrant

            201 -> R.drawable.select_technology
            202 -> R.drawable.select_electronics

            1804 -> R.drawable.select_weather
            1805 -> R.drawable.select_natural_isasters
            1806 -> R.drawable.select_ransportation
            1802 -> R.drawable.select_public_safety
            1801 -> R.drawable.select_local

            301 -> R.drawable.select_sports
            302 -> R.drawable.select_football
            304 -> R.drawable.select_tennis
            305 -> R.drawable.select_basketball
            309 -> R.drawable.select_soccer
            310 -> R.drawable.select_baseball

            1303 -> R.drawable.select_diseases_and_cure
            1301 -> R.drawable.select_health

            401 -> R.drawable.select_economy
            402 -> R.drawable.select_stock
            403 -> R.drawable.select_personal_finance
            405 -> R.drawable.select_real_estate
            407 -> R.drawable.select_industry
            408 -> R.drawable.select_jobs
            410 -> R.drawable.select_market

            502 -> R.drawable.select_tv
            503 -> R.drawable.select_music
            504 -> R.drawable.select_fashion
            505 -> R.drawable.select_celebrity
            506 -> R.drawable.select_movies
            507 -> R.drawable.select_acg
            501 -> R.drawable.select_entertainment

            2001 -> R.drawable.select_lifestyle
            2002 -> R.drawable.select_food
            2005 -> R.drawable.select_beauty
            2008 -> R.drawable.select_home_garden
            2202 -> R.drawable.select_art
            2203 -> R.drawable.select_religion
            2204 -> R.drawable.select_relationships
            2205 -> R.drawable.select_weird_humor
            2201 -> R.drawable.select_society
            2015 -> R.drawable.select_horoscope

            702 -> R.drawable.select_environment
            701 -> R.drawable.select_science
            1901 -> R.drawable.select_podcasts

            else -> R.drawable.bg_header_3
        }
    }
}
