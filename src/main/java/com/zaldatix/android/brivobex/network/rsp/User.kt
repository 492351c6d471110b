/*
 * Holds the signed-in user's account record as Gson maps it from JSON: location text, counters,
 * notification switches and country. Helpers split the comma-separated location strings, choose a
 * flag and language resources by country code, and switch groups of notification flags on
 * together. Each notification switch is an Int that the checks treat as on when 1 and off when 0.
 * Gson builds the object through the no-arg constructor, so fields missing from the JSON keep that
 * constructor's defaults.
 */
package com.zaldatix.android.brivobex.network.rsp

import app.location.CityLocator
import com.zaldatix.android.brivobex.R
import com.google.gson.annotations.SerializedName

/**
 * The notice switches, counters and ids have no defaults here, so any direct call to the primary
 * constructor must pass them.
 */
data class User(
    val id: Long,
    @SerializedName("account_type") val accountType: Int,
    var city: String = "",
    @SerializedName("city_show") var cityShow: String = "",
    var lat: String = "0",
    @SerializedName("city_id") var serviceCityId: String = "",
    var lon: String = "0",
    @SerializedName("preference_list") var preferenceCategories: ArrayList<Int>?,
    @SerializedName("follow_count") var followCount: Int,
    @SerializedName("join_time") val joinTime: Long,
    @SerializedName("last_time") val lastTime: Long,
    @SerializedName("is_new_user") val isNewUser: Int,
    @SerializedName("collection_count") var favorCount: Int,
    @SerializedName("join_country") var joinCountry: String = "",
    @SerializedName("photo") var photo: String = "",
    @SerializedName("last_country") var lastCountry: String = "",
    @SerializedName("update_token") var updateToken: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("app_lang") var appLanguage: String = "",
    @SerializedName("user_type") var userType: Int,
    @SerializedName("account_id") val accountThirdId: String,
    @SerializedName("reply_notice") var replyNotice: Int,
    @SerializedName("refer_notice") var referNotice: Int,
    @SerializedName("like_notice") var likeNotice: Int,
    @SerializedName("comment_notice") var commentNotice: Int,
    @SerializedName("like_content_notice") var likeContentNotice: Int,
    @SerializedName("admin_code") var adminCode: String = "",
    @SerializedName("postal_code") var postalCode: String = "",
    @SerializedName("notice_freq") var noticeFreq: Int,
    @SerializedName("sound_vibration") var soundVibration: Int = 1,
    @SerializedName("dnd_mode") var dndMode: Int,
    @SerializedName("hot_news_notice") var hotNewsNotice: Int,
    @SerializedName("history_news_notice") var historyNewsNotice: Int,
    @SerializedName("weather_notice") var weatherNotice: Int,
    @SerializedName("bad_weather_notice") var badWeatherNotice: Int,
    @SerializedName("daily_paper_notice") var dailyPaperNotice: Int,
    @SerializedName("safe_map_notice") var safeMapNotice: Int,
    @SerializedName("simple_news_notice") var simpleNewsNotice: Int,
    @SerializedName("google_trend_notice") var googleTrendNotice: Int,
    @SerializedName("sign_in_notice") var signInNotice: Int,
    @SerializedName("push_category_close") var pushCategoryClose: List<Int>
) {
   // These are declared in the class body, so the data-class equals, hashCode, copy and component
   // functions ignore them; in this class only resetVipNoticeSwitch and setDailyPaperCompact
   // change them.
   @SerializedName("morning_paper_notice") var morningPaperNotice = 1
   @SerializedName("evening_paper_notice") var eveningPaperNotice = 1


    // Defaults: every notice switch is 1 (on), noticeFreq is 2, dndMode is 0, and
    // preferenceCategories is null rather than an empty list.
    constructor(): this (
        id = 0,
        accountType = 0,
        accountThirdId = "",
        joinTime = 0,
        lastTime = 0,
        isNewUser = 0,
        userType = 0,
        serviceCityId = "",
        city = "",
        name = "",
        cityShow = "",
        joinCountry = "",
        lastCountry = "",
        lon = "0",
        lat = "0",
        preferenceCategories = null,
        replyNotice = 1,
        referNotice = 1,
        likeNotice = 1,
        commentNotice = 1,
        likeContentNotice = 1,
        favorCount = 0,
        followCount = 0,
        adminCode = "",
        postalCode = "",
        noticeFreq = 2,
        soundVibration = 1,
        dndMode = 0,
        hotNewsNotice = 1,
        historyNewsNotice = 1,
        weatherNotice = 1,
        badWeatherNotice = 1,
        dailyPaperNotice = 1,
        safeMapNotice = 1,
        simpleNewsNotice = 1,
        googleTrendNotice = 1 ,
        signInNotice = 1 ,
        photo = "",
        updateToken = 0,
        appLanguage = "",
        pushCategoryClose = emptyList()
    )

    // True only for 1; any other value, including 0 or 2, counts as not new.
    val isNew get() = isNewUser == 1


   // Returns the text before the first comma without trimming, so "Austin, TX" gives "Austin". If
   // there is no comma, the whole cityShow comes back unchanged, even when it is empty.
   fun getCityName(): String {
       if (cityShow.length > 0 && cityShow.contains(",")) {
           val split = cityShow.split(",")
           if (split.size>0) {
               return split[0]
           }else{
               return cityShow
           }
       }
       return cityShow
   }

    // Returns the trimmed second comma-separated piece: "Austin, TX, US" gives "TX". Without a
    // comma it gives "".
    fun getStateName(): String {
        if (cityShow.length > 0 && cityShow.contains(",")) {
            val split = cityShow.split(",")
            if (split.size>1){
                return split[1].trim()
            }
        }
        return ""
    }

    // Rebuilds the first two pieces, trimmed and joined with ", ", so " Austin ,TX,US" becomes
    // "Austin, TX" and anything after the second comma is dropped.
    fun getUserCityShow(): String {
        if (cityShow.length > 0 && cityShow.contains(",")) {
            val split = cityShow.split(",")
            if (split.size>1) {
                return split[0].trim()+", "+split[1].trim()
            }else{
                return cityShow
            }
        } else {
            return cityShow
        }
    }

    fun setUserCityShow(str: String) {
        cityShow = str
    }

    // Reads the id from CityLocator instead of the serviceCityId field, so the two can differ.
    fun getCityId(): String {
        return CityLocator.getCityId()
    }

    // Case-sensitive exact match, so "mx" or an empty lastCountry gives false.
    fun isUserMexico(): Boolean{
        return lastCountry == "MX"
    }

    // Same rule as getCityName, applied to city instead of cityShow.
    fun getCityNameAscii(): String {
        if (city.length > 0 && city.contains(",")) {
            val split = city.split(",")
            if (split.size>0) {
                return split[0]
            }else{
                return city
            }
        }
        return city
    }

    // Unlike getStateName, this does not trim, so "Austin, TX" gives " TX" with its leading space.
    fun getStateNameAscii(): String {
        if (city.length > 0 && city.contains(",")) {
            val split = city.split(",")
            if (split.size>1){
                return split[1]
            }
        }
        return ""
    }

    val isDNDMode get() = dndMode == 1

    val isMute get() = soundVibration == 0

    // Any code not listed, including an empty lastCountry, falls back to the United States flag.
    fun getCountryDrawableRes() = when (lastCountry) {
        "US" -> R.drawable.united_states
        "CA" -> R.drawable.canada
        "MX" -> R.drawable.mexico
        "AU" -> R.drawable.australia
        "NZ" -> R.drawable.new_zealand
        "SG" -> R.drawable.singapore
        else -> R.drawable.united_states
    }

    // True when any of these nine switches is exactly 0. morningPaperNotice, eveningPaperNotice
    // and the reply, like and comment notices are not checked.
    val isVipNoticeNeedToReset get() = (
            (hotNewsNotice == 0) ||
            (historyNewsNotice == 0)||
            (weatherNotice == 0) ||
            (badWeatherNotice == 0)||
            (dailyPaperNotice == 0)||
            (safeMapNotice == 0)||
            (simpleNewsNotice == 0)||
            (googleTrendNotice == 0)||
            (signInNotice == 0))

    // Turns on the nine switches checked above and also the morning and evening paper flags, so
    // isVipNoticeNeedToReset is false afterward.
    fun resetVipNoticeSwitch () {
        hotNewsNotice = 1
        historyNewsNotice = 1
        weatherNotice = 1
        badWeatherNotice = 1
        dailyPaperNotice = 1
        morningPaperNotice = 1
        eveningPaperNotice = 1
        safeMapNotice = 1
        simpleNewsNotice = 1
        googleTrendNotice = 1
        signInNotice = 1
    }

    // Writes one value to the daily, morning and evening flags so the three stay in step.
    fun setDailyPaperCompact(dailyPaperNotice: Int) {
        this.dailyPaperNotice = dailyPaperNotice
        morningPaperNotice = dailyPaperNotice
        eveningPaperNotice = dailyPaperNotice
    }

    // Builds a new list on each call, ordered as shown. Any other country, including an empty one,
    // gets only English US.
    fun getCountryLanguageRes() = when (lastCountry) {
        "US" -> arrayListOf(
            R.string.App_English_US,
            R.string.App_Spanish_US
        )
        "MX" -> arrayListOf(
            R.string.App_Spanish_US
        )
        "CA" -> arrayListOf(
            R.string.App_English_Canada,
            R.string.App_French_Canada
        )
        else -> arrayListOf(
            R.string.App_English_US
        )
    }

    // Spreads the values over several lines and includes the two body-declared paper flags that
    // the generated toString would leave out. It omits lat, lon, name, updateToken and
    // appLanguage.
    override fun toString(): String {
        return "User(id=$id, accountType=$accountType, city='$city', cityShow='$cityShow', \nserviceCityId='$serviceCityId', preferenceCategories=$preferenceCategories, \nfollowCount=$followCount, joinTime=$joinTime, lastTime=$lastTime, isNewUser=$isNewUser, favorCount=$favorCount, \njoinCountry='$joinCountry', photo='$photo', lastCountry='$lastCountry', userType=$userType, accountThirdId='$accountThirdId'\nhotNewsNotice=$hotNewsNotice, historyNewsNotice=$historyNewsNotice, weatherNotice=$weatherNotice, badWeatherNotice=$badWeatherNotice, \ndailyPaperNotice=$dailyPaperNotice, safeMapNotice=$safeMapNotice, simpleNewsNotice=$simpleNewsNotice, googleTrendNotice=$googleTrendNotice, \nsignInNotice=$signInNotice, replyNotice=$replyNotice, referNotice=$referNotice, likeNotice=$likeNotice, commentNotice=$commentNotice, \nlikeContentNotice=$likeContentNotice, adminCode='$adminCode', postalCode='$postalCode', noticeFreq=$noticeFreq, \nsoundVibration=$soundVibration, dndMode=$dndMode, pushCategoryClose=$pushCategoryClose, \neveningPaperNotice=$eveningPaperNotice, morningPaperNotice=$morningPaperNotice)"
    }

}
