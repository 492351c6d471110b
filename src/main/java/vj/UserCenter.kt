/*
 * UserCenter keeps the signed-in user and their entitlements ("power") in two in-memory caches,
 * backed by an auth model stored as JSON under "key_auth_model" in MMKV. Login runs setAuthModel,
 * then checkAndUploadInfo, which compares the incoming user with the current location and pushes
 * changes to the server, then applyAuthModel, which persists the model, syncs analytics ids,
 * rebuilds the caches and reconciles language and city. Reads go through getCurrentUser and
 * getUserPower, which fill the caches lazily from getAuthModel. Writes go through saveUser, which
 * rewrites the stored JSON and reloads the user cache. Listeners hear of changes through
 * PreferenceEvent, RefreshPowerEvent and UserCountryChangeEvent on the event bus.
 */
package vj

import app.util.NewsCoroutines
import app.util.PrefsStore
import app.util.UpEventHelper
import android.text.TextUtils
import com.android.billingclient.api.AnalyticsStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.PreferenceEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.core.eventbus.UserCountryChangeEvent
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.CountryLanguageBean
import com.zaldatix.android.brivobex.network.event.CityLocationEvent
import com.zaldatix.android.brivobex.network.event.StateLocationEvent
import com.zaldatix.android.brivobex.network.req.UpdateCityReq
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.network.rsp.pay.UserPower
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import app.location.CityLocator
import app.location.RegionHelper
import app.config.AppConfig2
import app.bus.EventBusHolder
import json.GsonProvider
import analytics.EventHub
import analytics.IdentityStore
import analytics.UserIdTask
import app.events.EventExecutor as BackgroundTasks
import app.language.LocaleManager
import app.net.errors.RetryStateHolder
import app.http.api.RequestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用户会话管理单例
 * <p>
 * 管理用户登录状态、用户信息、会员权益等
 * 使用 kotlin object 实现单例模式
 * @program: UserCenter
 */
object UserCenter {

    // 当前用户对象缓存
    private var currentUser: User? = null

    // 当前用户权益缓存
    private var currentPower: UserPower? = null

    /**
     * 设置用户登录认证数据
     * @param authModel 认证数据模型
     */
    fun setAuthModel(authModel: AuthModel?) {
        // This runs before applyAuthModel, so getCurrentUser inside it still returns the
        // previously stored user. The location fields it changes are written onto authModel.user,
        // which applyAuthModel then persists with the model.
        checkAndUploadInfo(authModel?.user)
        // reloadPower is true here, so the entitlement cache is rebuilt from the new model and
        // RefreshPowerEvent is posted before PreferenceEvent.
        applyAuthModel(authModel, true)
        // 发布偏好事件
        val evt = PreferenceEvent(true)
        // The event is posted after the model is stored and the caches are reloaded, so listeners
        // that read UserCenter see the new user.
        EventBusHolder.get()?.post(true, PreferenceEvent::class.java.name, evt)
    }

    /**
     * 同步用户位置信息
     * <p>
     * 上报首次安装事件，同步用户城市信息到服务器
     * </p>
     * @param user 用户对象
     */
    private fun checkAndUploadInfo(user: User?) {
        if (user == null) {
            return
        }
        //上报首次安装事件
        if (user.isNew) {
            // A new user gets both first-open events. reportFirstOpenEvents sends each one only
            // while its own stored flag is still unset.
            reportFirstOpenEvents("custom_first_open_1", "custom_first_open_2")
        } else {
            // A returning user reports only the first event, and only when "key_update_app_now2"
            // is not set. If the read fails, the flag stays false and the event is still reported.
            var updateAppNow = false
            try {
                updateAppNow = MMKV.defaultMMKV().decodeBool("key_update_app_now2", false)
            } catch (e: Exception) {
                e.toString()
            }
            if (!updateAppNow) {
                reportFirstOpenEvents("custom_first_open_1", "")
            }
        }
        // With nothing cached or stored, the incoming user's language is applied locally and the
        // method stops. No server sync and no state event follow.
        if (getCurrentUser() == null) {
            LocaleManager.setLanguage(NewsApplication.getInstance(), user.appLanguage)
            return
        }
        // 更新服务器
        var needUpdate = false
        // The language currently active on the device overrides the value that came from the
        // server.
        if (LocaleManager.getCurrentLanguage().languageCode != user.appLanguage) {
            user.appLanguage = LocaleManager.getCurrentLanguage().languageCode
            needUpdate = true
        }
        // 当前城市
        val currentCity = CityLocator.getCurrentCity()
        //国家
        val londCountryNew = currentCity.iso
        var updateState = false
        // An empty ISO from the locator is ignored, so an unknown location never clears
        // lastCountry. Only a country change sets updateState, which later triggers the state
        // event.
        if (londCountryNew.isNotEmpty() && londCountryNew != user.lastCountry) {
            user.lastCountry = londCountryNew
            needUpdate = true
            updateState = true
        }
        // 服务器城市id
        val serviceCityId = currentCity.serviceCityId
        var updateCity = false
        if (serviceCityId.isNotEmpty() && serviceCityId != user.serviceCityId) {
            user.serviceCityId = serviceCityId
            needUpdate = true
            updateCity = true
        }
        // 城市
        val londCityNew = "${currentCity.cityNameAscii},${currentCity.stateNameAscii}"
        // The stored city is normalised by removing whitespace after commas before the comparison.
        // For example, "Austin, Texas" becomes "Austin,Texas" and matches ASCII names "Austin" and
        // "Texas".
        if (londCityNew != user.city.replace(",\\s+".toRegex(), ",")) {
            user.city = londCityNew
            needUpdate = true
            updateCity = true
        }
        // The display name is checked only when the service city id or the ASCII city name
        // changed.
        if (updateCity) {
            // 城市
            val londCityShowNew = "${currentCity.cityName},${currentCity.stateName}"
            if (londCityShowNew != user.cityShow.replace(",\\s+".toRegex(), ",")) {
                user.setUserCityShow(londCityShowNew)
                needUpdate = true
            }
        }
        // 如果位置发生了变化,则更新服务器
        if (needUpdate) {
            // 更新地理位置
            user.lat = currentCity.lat.toString()
            user.lon = currentCity.lng.toString()
            // 调用接口
            val cityAsciiName = CityLocator.getCityAsciiFullName()
            val cityFullName = CityLocator.getCityFullName()
            val cityFullName2 = cityFullName.replace(",\\s+".toRegex(), ",")
            // This is fire-and-forget on the IO dispatcher, so login does not wait for the server.
            // The election flag is refreshed only when the call ends without an exception and
            // returns data.
            CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
                val ret = RetryStateHolder.instance.executeWithConfig(RequestConfig(3)) {
                    updateCity(
                        UpdateCityReq(
                            londCountryNew,
                            cityAsciiName,
                            cityFullName2,
                            currentCity.lat.toString(),
                            currentCity.lng.toString(),
                            serviceCityId
                        )
                    )
                }
                val data = ret.data?.data
                if (ret.exception == null && data != null) {
                    //刷新选票标识
                    AppConfig2.setElectionFlag(data.electionFlag)
                }
            }
        }
        // This block is reached only when a user already existed. The first time, the stored flag
        // is set before the event is sent. After that, the event is sent only when the country or
        // city changed above.
        var reportStateLocEvent = false
        try {
            reportStateLocEvent = MMKV.defaultMMKV().decodeBool("key_report_user_state_event", false)
        } catch (e: Exception) {
            e.toString()
        }
        if (!reportStateLocEvent) {
            try {
                MMKV.defaultMMKV().encode("key_report_user_state_event", true)
            } catch (e: Exception) {
                e.toString()
            }
            StateLocationEvent.onEvent(currentCity.adminCode.orEmpty(), currentCity.stateName)
        } else {
            if (updateCity || updateState) {
                StateLocationEvent.onEvent(currentCity.adminCode.orEmpty(), currentCity.stateName)
            }
        }
    }

    /**
     * 获取用户权益信息
     * @return UserPower 用户权益对象
     */
    fun getUserPower(): UserPower? {
        // Lazy cache. When no auth model is stored, currentPower stays null and every later call
        // reads storage again.
        if (currentPower != null) {
            currentPower.toString()
            return currentPower
        }
        val authModel = getAuthModel()
        if (authModel != null) {
            currentPower = authModel.userPower
        }
        currentPower.toString()
        return currentPower
    }

    /**
     * 获取偏好分类ID列表
     * @return 偏好分类ID列表
     */
    fun getPreferenceCategoryIds(): List<Int> {
        val user = UserCenter.getCurrentUser()
        // A null or empty category list yields a new empty ArrayList, never null.
        return user?.preferenceCategories?.takeIf { it.isNotEmpty() } ?: ArrayList()
    }

    /**
     * 获取当前用户对象
     * <p>
     * 优先从缓存读取，若缓存为空则从本地存储读取
     * </p>
     * @return User 当前用户对象
     */
    fun getCurrentUser(): User? {
        // A cache hit returns at once. The notice reconciliation below runs only when the user is
        // reloaded from storage.
        if (currentUser != null) {
            currentUser.toString()
            return currentUser
        }
        val authModel = getAuthModel()
        if (authModel != null) {
            currentUser = authModel.user
        }
        currentUser.toString()
        currentUser?.let { u ->
            // 早报或晚报通知关闭而每日通知开启时，重置 dailyPaperCompact 并同步通知设置
            val dailyPaperNotice = u.dailyPaperNotice
            // For example, morningPaperNotice 0, eveningPaperNotice 1 and dailyPaperNotice 1 reset
            // dailyPaperCompact to 0 and push the notice settings. This repeats on every reload
            // while those values hold.
            if ((u.morningPaperNotice == 0 || u.eveningPaperNotice == 0) && dailyPaperNotice == 1) {
                u.setDailyPaperCompact(0)
                NewsNotificationSettingsActivity.updateNoticeSettings(u)
            }
        }
        return currentUser
    }

    fun logAuthConfig() {
        val authModel = getAuthModel()
        val config = authModel?.config
        config.toString()
    }

    /**
     * 清除用户缓存
     * <p>
     * 清空当前用户缓存，下次获取时从持久化存储重新读取
     * </p>
     */
    fun clearUserCache() {
        // The reload happens immediately rather than on the next read, so the stored model and the
        // notice check are applied right away.
        this.currentUser = null
        getCurrentUser()
    }

    /**
     * 重置用户权益数据
     * <p>
     * 清空当前权益缓存，下次获取时从持久化存储重新读取
     * 并发布权益刷新事件
     * </p>
     */
    fun refreshUserPower() {
        // The reload is followed by RefreshPowerEvent, so listeners read the new entitlements.
        this.currentPower = null
        getUserPower()
        val event = RefreshPowerEvent()
        EventBusHolder.get()?.post(false, RefreshPowerEvent::class.java.name, event)
    }

    // -------------------- 更新方法 -------------------------------

    /**
     * 应用认证数据
     * <p>
     * 存储认证数据到持久化存储，更新用户语言和城市信息
     * </p>
     * @param authModel 认证数据模型
     * @param reloadPower 是否重新加载用户权益
     * @return 本地没有旧认证数据或旧用户 id 与新用户一致时为 true
     */
    fun applyAuthModel(authModel: AuthModel?, reloadPower: Boolean): Boolean {
        var hasChange = true
        if (authModel != null) {
            //存储账户的id
            val accountId = authModel.user.accountThirdId
            try {
                // The third-party account id is stored first, independently of the auth model
                // write further down.
                MMKV.defaultMMKV().encode("third_auth_account_id", accountId)
            } catch (e: Exception) {
                e.toString()
            }
            // The old model must be read before PrefsStore.put below replaces it. For example, a
            // stored id 5 and an incoming id 7 make hasChange false.
            val oldAM = getAuthModel()
            if (oldAM == null || oldAM.user.id == authModel.user.id) {
                hasChange = true
            } else {
                hasChange = false
            }
            // 同步用户 id 到统计 SDK
            val eventHub = EventHub.getInstance()
            val userId = authModel.user.id.toString()
            val hubContext = eventHub.context
            val identityStore = IdentityStore.getInstance()
            val lastUserId = identityStore.currentUserId()
            // The analytics id is updated only for a non-empty id that differs from the last one
            // known. A UserIdTask is then queued in the background unless EventHub is disabled.
            val userIdChanged = !TextUtils.isEmpty(userId) && userId != lastUserId
            if (userIdChanged) {
                identityStore.userId = userId
                if (!TextUtils.isEmpty(userId)) {
                    AnalyticsStore.putString("ana.userId", userId)
                }
                if (!EventHub.disabled) {
                    BackgroundTasks.execute(UserIdTask(eventHub, hubContext, userId, userIdChanged))
                }
            }
            PrefsStore.put("key_auth_model", authModel)
            EventHub.getInstance().updateLocale(
                NewsApplication.getInstance(),
                LocaleManager.getCurrentLanguage().languageCode
            )
            // 新用户存储关注数据
            if (authModel.user.isNew && authModel.followList != null && !authModel.followList.isEmpty()
            ) {
                PrefsStore.putList(
                    "key_cache_new_user_follow_list", authModel.followList
                )
            }
            // Clearing the cache only after the new model is stored makes getCurrentUser return
            // the incoming user. refreshUserPower does the same for entitlements when reloadPower
            // is set.
            this.clearUserCache()
            logAuthConfig()
            if (reloadPower) {
                refreshUserPower()
            }
            // 校验用户语言与所在国家是否匹配，不匹配时改用国家对应的语言
            getCurrentUser()?.let { currentUser ->
                try {
                    // An empty language takes the country's default only in the local variable, so
                    // nothing is saved. US with "es" and CA with "fr" are kept as allowed pairs,
                    // as is the country's default language. Any other language is replaced by the
                    // country default and saved through saveUser.
                    var userLang = currentUser.appLanguage
                    if (userLang.isNullOrEmpty()) {
                        userLang = RegionHelper.getLanguageCode(currentUser.lastCountry)
                    } else if (currentUser.lastCountry == "US" && currentUser.appLanguage == "es" ||
                        currentUser.lastCountry == "CA" && currentUser.appLanguage == "fr" ||
                        RegionHelper.getLanguageCode(currentUser.lastCountry) == currentUser.appLanguage
                    ) {
                        userLang = currentUser.appLanguage
                    } else {
                        userLang = RegionHelper.getLanguageCode(currentUser.lastCountry)
                        currentUser.appLanguage = userLang
                        saveUser(currentUser)
                    }
                    LocaleManager.applyLocale(NewsApplication.getInstance())
                    val dummy = currentUser.getCityName()
                    val dummy2 = currentUser.getCityNameAscii()
                    // 判断国家是否支持
                    var supportIso: CountryLanguageBean? = null
                    // A linear scan takes the first entry whose ISO equals lastCountry. No match
                    // means the country is unsupported.
                    for (countryLanguageBean in RegionHelper.countryLanguages) {
                        if (countryLanguageBean.countryIso == currentUser.lastCountry) {
                            supportIso = countryLanguageBean
                            break
                        }
                    }
                    val city: City
                    // For a country without a supported language the user is moved to the fallback
                    // city, and RetryStateHolder is disabled. A supported country turns it back on.
                    if (supportIso == null) {
                        // updateCityInfo writes into the cached user and saves it. It does nothing
                        // when the cache is empty.
                        city = RegionHelper.getCurrentCapitalCity()
                        UserCenter.updateCityInfo(
                            city.iso,
                            city.cityNameAscii.orEmpty(),
                            city.cityName,
                            city.lat.toString(),
                            city.lng.toString(),
                            city.serviceCityId,
                            city.adminCode.orEmpty(),
                            city.postalCode.orEmpty()
                        )
                        RetryStateHolder.enabled = false
                    } else {
                        RetryStateHolder.enabled = true
                        city = City(
                            currentUser.lastCountry,
                            currentUser.lastCountry,
                            currentUser.lat.toDouble(),
                            currentUser.lon.toDouble(),
                            currentUser.getCityName(),
                            currentUser.getStateName(),
                            currentUser.getCityNameAscii(),
                            currentUser.getStateNameAscii(),
                            currentUser.adminCode,
                            currentUser.postalCode,
                            currentUser.serviceCityId
                        )
                    }
                    CityLocator.saveCurrentCity(true, city, true)
                    val userCurCty = currentUser.getCityNameAscii()
                    CityLocationEvent.onEvent(
                        currentUser.lon.toDouble(),
                        currentUser.lat.toDouble(),
                        userCurCty,
                        "",
                        currentUser.getStateNameAscii()
                    )
                } catch (e: Throwable) {
                    // Any failure here is only printed, and login goes on to set the Crashlytics
                    // user id.
                    e.printStackTrace()
                }
            }
            //设置 Crashlytics 用户标识
            val curr = getCurrentUser()
            // The Crashlytics id comes from a fresh getCurrentUser, so it reflects any saveUser
            // done above.
            curr?.let { FirebaseCrashlytics.getInstance().setUserId(it.id.toString()) }
        }
        return hasChange
    }

    /**
     * 上报首次安装事件（每个安装周期只上报一次）
     *
     * @param e 事件名称
     * @param mulAppsFlyer 第二个上报的事件名称，为空时不上报
     */
    private fun reportFirstOpenEvents(e: String, mulAppsFlyer: String) {
        // The flag key is fixed, whatever event name is passed in e. The second event has its own
        // key and is skipped when its name is empty.
        val mmkvKey = "custom_first_open_1"
        if (!PrefsStore.getBooleanOrDefault(mmkvKey, false) && e.isNotEmpty()) {
            PrefsStore.putBoolean(mmkvKey, true)
            FirebaseAnalytics.getInstance(NewsApplication.getInstance()).logEvent(e, null)
            val appsFlyerEvent = e
            UpEventHelper.logAppsFlyerEvent(appsFlyerEvent)
        }
        val mulAppsFlyerMMKVKey = "custom_first_open_2"
        if (!PrefsStore.getBooleanOrDefault(mulAppsFlyerMMKVKey, false) && mulAppsFlyer.isNotEmpty()) {
            PrefsStore.putBoolean(mulAppsFlyerMMKVKey, true)
            FirebaseAnalytics.getInstance(NewsApplication.getInstance()).logEvent(mulAppsFlyer,null)
            UpEventHelper.logAppsFlyerEvent(mulAppsFlyer)
        }
    }

    /**
     * 从本地存储读取认证数据
     * @return 认证数据，不存在或解析失败时为 null
     */
    private fun getAuthModel(): AuthModel? {
        // A missing value, a read failure or a JSON parse failure all end in a null return. Both
        // exceptions are swallowed.
        var authModel: AuthModel? = null
        try {
            var json = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            authModel = GsonProvider.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        return authModel
    }

    /**
     * 保存用户信息到全局状态和持久化存储
     * @param it 用户对象
     */
    fun saveUser(it: User) {
        // Updates the stored region country when it differs, then writes the user into the stored
        // model and reloads the cache. UserCountryChangeEvent and a weather unit reload follow
        // only when a stored user's country really changed.
        currentUser.toString()
        val lastCountryNew = it.lastCountry
        if (RegionHelper.getCountryIso2() != lastCountryNew) {
            RegionHelper.saveLocationCountry(lastCountryNew)
        }
        val oldAM = getAuthModel()
        var countryChanged = false
        oldAM?.let { model ->
            model.user?.let { oldUser ->
                countryChanged = oldUser.lastCountry != lastCountryNew
            }
            model.user = it
        }
        try {
            val mmkv = MMKV.defaultMMKV()
            // Without an old model the key is removed, so the passed user is not persisted. It
            // stays only until clearUserCache drops it.
            if (oldAM == null) {
                mmkv.removeValueForKey("key_auth_model")
            } else {
                val json = GsonProvider.getGson().toJson(oldAM)
                try {
                    MMKV.defaultMMKV().encode("key_auth_model", json)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
        clearUserCache()
        // 国家改变 发事件
        if (countryChanged) {
            val event = UserCountryChangeEvent()
            EventBusHolder.get()?.post(false, UserCountryChangeEvent::class.java.name, event)
            RegionHelper.loadWeatherUnit()
        }
    }

    fun updateCityInfo(country: String, city: String, cityShow: String, lat: String, lon: String, serviceCityId: String, adminCode: String, postalCode: String) {
        // This acts on the in-memory cache only and never loads from storage. With an empty cache
        // the call has no effect.
        currentUser?.let { userInfo ->
            userInfo.city = city
            userInfo.setUserCityShow(cityShow)
            userInfo.lat = lat
            userInfo.lon = lon
            userInfo.adminCode = adminCode
            userInfo.postalCode = postalCode
            userInfo.lastCountry = country
            userInfo.serviceCityId = serviceCityId
            saveUser(userInfo)
        }
    }

    /**
     * 设置用户收藏数量
     * @param count 收藏数量
     */
    fun setFavorCount(count: Int) {
        // Loads, mutates and saves the user. It does nothing when no user is stored.
        val curr = UserCenter.getCurrentUser()
        curr?.let {
            curr.favorCount = count
            saveUser(curr)
        }
    }

    /**
     * 设置应用语言
     * @param language 语言代码
     */
    fun setAppLanguage(language: String) {
        // Only the stored language is changed. Applying the locale is left to other code.
        val curr = UserCenter.getCurrentUser()
        curr?.let {
            curr.appLanguage = language
            saveUser(curr)
        }
    }

    /**
     * 判断当前用户是否为VIP会员
     * @return true 是VIP会员
     */
    fun isVip(): Boolean {
        // Returns false when no entitlement data is stored.
        return getUserPower()?.isVip() ?: false
    }

}
