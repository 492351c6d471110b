/*
 * Copies the server's app config into in-memory fields on NewsApplication and into PrefsStore,
 * then may set the permission-accepted flag. A config with no appConfig changes nothing.
 */
package app.push.news

import app.util.PrefsStore
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.network.rsp.CommonConfig

/**
 * 将服务器下发的 CommonConfig.appConfig 中的关键字段同步到本地 NewsApplication 和 PrefsStore。
 *
 * @param updateDate 与配置一起保存到 key_app_config_update_date 的日期。
 */
class AppConfigSync(private val updateDate: String) {

    fun sync(config: CommonConfig) {
        // Returning here leaves the cached values and stored prefs from the previous sync
        // untouched.
        val appConfig = config.appConfig ?: return
        // 缓存关键配置到 NewsApplication
        NewsApplication.cachedFinishDelay = appConfig.clearCacheDays
        // Values are copied field to field with no conversion, so each cached field holds exactly
        // what the server sent.
        NewsApplication.cachedPushInterval = appConfig.maxNoticeShowSize
        NewsApplication.cachedPushExpire = appConfig.pushExpire
        NewsApplication.cachedPushDataDays = appConfig.pushDataEffectiveDays
        NewsApplication.cachedUnlockPushCount = appConfig.unlockPushShowCount
        NewsApplication.cachedPushBoostSec = appConfig.maxSysNoticeShowSize
        NewsApplication.cachedPushBoostMin = appConfig.pushNewsPullInterval

        // 持久化配置到 PrefsStore
        val prefs = PrefsStore.instance
        prefs.putObject("key_app_config", appConfig)
        prefs.putString("key_app_config_update_date", updateDate)

        // openDT 为 0 时标记已接受权限
        if (appConfig.openDT == 0 && !(prefs.getBoolean("KEY_HAS_ACCEPT_PERMISSION"))) {
            // The flag is only ever set to true here; a later nonzero openDT does not clear it.
            prefs.putBoolean("KEY_HAS_ACCEPT_PERMISSION", true)
        }
    }
}
