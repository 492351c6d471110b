package com.zaldatix.android.brivobex.network.rsp

import app.location.CityLocator
import com.zaldatix.android.brivobex.R
import json.JsonKey

data class User(
    val id: Long,
    @JsonKey("account_type") val accountType: Int,
    var city: String = "",
    @JsonKey("city_show") var cityShow: String = "",
    var lat: String = "0",
    @JsonKey("city_id") var serviceCityId: String = "",
    var lon: String = "0",
    @JsonKey("preference_list") var preferenceCategories: ArrayList<Int>?,
    @JsonKey("follow_count") var followCount: Int,
    @JsonKey("join_time") val joinTime: Long,
    @JsonKey("last_time") val lastTime: Long,
    @JsonKey("is_new_user") val isNewUser: Int,
    @JsonKey("collection_count") var favorCount: Int,
    @JsonKey("join_country") var joinCountry: String = "",
    @JsonKey("photo") var photo: String = "",
    @JsonKey("last_country") var lastCountry: String = "",
    @JsonKey("update_token") var updateToken: Int = 0,
    @JsonKey("name") var name: String = "",
    @JsonKey("app_lang") var appLanguage: String = "",
    @JsonKey("user_type") var userType: Int,
    @JsonKey("account_id") val accountThirdId: String,
    @JsonKey("reply_notice") var replyNotice: Int,
    @JsonKey("refer_notice") var referNotice: Int,
    @JsonKey("like_notice") var likeNotice: Int,
    @JsonKey("comment_notice") var commentNotice: Int,
    @JsonKey("like_content_notice") var likeContentNotice: Int,
    @JsonKey("admin_code") var adminCode: String = "",
    @JsonKey("postal_code") var postalCode: String = "",
    @JsonKey("notice_freq") var noticeFreq: Int,
    @JsonKey("sound_vibration") var soundVibration: Int = 1,
    @JsonKey("dnd_mode") var dndMode: Int,
    @JsonKey("hot_news_notice") var hotNewsNotice: Int,
    @JsonKey("history_news_notice") var historyNewsNotice: Int,
    @JsonKey("weather_notice") var weatherNotice: Int,
    @JsonKey("bad_weather_notice") var badWeatherNotice: Int,
    @JsonKey("daily_paper_notice") var dailyPaperNotice: Int,
    @JsonKey("safe_map_notice") var safeMapNotice: Int,
    @JsonKey("simple_news_notice") var simpleNewsNotice: Int,
    @JsonKey("google_trend_notice") var googleTrendNotice: Int,
    @JsonKey("sign_in_notice") var signInNotice: Int,
    @JsonKey("push_category_close") var pushCategoryClose: List<Int>
) {
   // Declared in the body, so these two are outside the data-class equals, hashCode, copy and
   // componentN; copy() resets them to 1 instead of carrying them over.
   @JsonKey("morning_paper_notice") var morningPaperNotice = 1
   @JsonKey("evening_paper_notice") var eveningPaperNotice = 1


    // Default profile: id 0, no preference list, every notice switch on (1), noticeFreq 2, DND off
    // and sound on.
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

    // Only exactly 1 counts as new; any other value is false.
    val isNew get() = isNewUser == 1


   // split() on text that contains a comma always gives at least two parts, so the first branch
   // always returns the untrimmed first part: "Austin,TX" gives "Austin". Without a comma the
   // whole string comes back.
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

    // Returns the trimmed second part ("Austin, TX, US" gives "TX"), or "" when there is no comma
    // or cityShow is empty.
    fun getStateName(): String {
        if (cityShow.length > 0 && cityShow.contains(",")) {
            val split = cityShow.split(",")
            if (split.size>1){
                return split[1].trim()
            }
        }
        return ""
    }

    // Keeps only the first two parts, trimmed and joined by ", ": "Austin ,TX, US" gives "Austin,
    // TX". Anything else, including "", is returned unchanged.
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

    // Reads CityLocator, not serviceCityId, so the two can differ.
    fun getCityId(): String {
        return CityLocator.getCityId()
    }

    fun isUserMexico(): Boolean{
        return lastCountry == "MX"
    }

    // Same rule as getCityName but over the plain city field; the part is not trimmed.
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

    // The second part is not trimmed, so "Austin, TX" gives " TX" with its leading space.
    fun getStateNameAscii(): String {
        if (city.length > 0 && city.contains(",")) {
            val split = city.split(",")
            if (split.size>1){
                return split[1]
            }
        }
        return ""
    }

    // Only 1 enables do-not-disturb.
    val isDNDMode get() = dndMode == 1

    // Only 0 mutes; any other value leaves sound and vibration on.
    val isMute get() = soundVibration == 0

    // Unlisted or empty country codes show the US flag.
    fun getCountryDrawableRes() = when (lastCountry) {
        "US" -> R.drawable.united_states
        "CA" -> R.drawable.canada
        "MX" -> R.drawable.mexico
        "AU" -> R.drawable.australia
        "NZ" -> R.drawable.new_zealand
        "SG" -> R.drawable.singapore
        else -> R.drawable.united_states
    }

    // True when any of these nine switches is 0. The morning and evening switches are not checked,
    // so a user with only those off reads as not needing a reset.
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

    // Turns on every switch in the isVipNoticeNeedToReset check, plus the morning and evening
    // switches.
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

    // Keeps the daily switch and both half-day switches equal; setting dailyPaperNotice directly
    // leaves them unchanged.
    fun setDailyPaperCompact(dailyPaperNotice: Int) {
        this.dailyPaperNotice = dailyPaperNotice
        morningPaperNotice = dailyPaperNotice
        eveningPaperNotice = dailyPaperNotice
    }

    // Returns a new list each call; unlisted countries get US English only.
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

    // Hand-written because the body fields are left out of the generated one. lat, lon, name,
    // appLanguage and updateToken are not printed.
    override fun toString(): String {
        return "User(id=$id, accountType=$accountType, city='$city', cityShow='$cityShow', \nserviceCityId='$serviceCityId', preferenceCategories=$preferenceCategories, \nfollowCount=$followCount, joinTime=$joinTime, lastTime=$lastTime, isNewUser=$isNewUser, favorCount=$favorCount, \njoinCountry='$joinCountry', photo='$photo', lastCountry='$lastCountry', userType=$userType, accountThirdId='$accountThirdId'\nhotNewsNotice=$hotNewsNotice, historyNewsNotice=$historyNewsNotice, weatherNotice=$weatherNotice, badWeatherNotice=$badWeatherNotice, \ndailyPaperNotice=$dailyPaperNotice, safeMapNotice=$safeMapNotice, simpleNewsNotice=$simpleNewsNotice, googleTrendNotice=$googleTrendNotice, \nsignInNotice=$signInNotice, replyNotice=$replyNotice, referNotice=$referNotice, likeNotice=$likeNotice, commentNotice=$commentNotice, \nlikeContentNotice=$likeContentNotice, adminCode='$adminCode', postalCode='$postalCode', noticeFreq=$noticeFreq, \nsoundVibration=$soundVibration, dndMode=$dndMode, pushCategoryClose=$pushCategoryClose, \neveningPaperNotice=$eveningPaperNotice, morningPaperNotice=$morningPaperNotice)"
    }

}
