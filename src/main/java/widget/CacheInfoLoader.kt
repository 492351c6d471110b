/*
 * Reads the desk widget cache info JSON from the default MMKV store and parses it. It falls back
 * to a fresh default object when the key is absent, when the read throws, when parsing fails, or
 * when the stored version code is not 10106000.
 */
package widget

import com.tencent.mmkv.MMKV
import json.JsonUtils
import widget.DeskWidgetHelper.NewsDeskWidgetCacheInfo

fun loadCacheInfo(): DeskWidgetHelper.NewsDeskWidgetCacheInfo {
    // A read exception becomes an empty string, which then takes the default branch.
    val cacheJson = try {
        MMKV.defaultMMKV().decodeString("key_news_desk_widget_cache_info") ?: ""
    } catch (e: Exception) {
        e.toString()
        ""
    }
    val cacheInfo = if (cacheJson.isNotEmpty()) {
        kotlin.runCatching {
            val backup = JsonUtils.fromJson(
                cacheJson,
                DeskWidgetHelper.NewsDeskWidgetCacheInfo::class.java
            )
            // Cached info written by another app version is discarded
            if (backup.appVersionCode == 10106000) backup
            else NewsDeskWidgetCacheInfo()
        }.onFailure {
            it.printStackTrace()
        }.getOrElse {
            NewsDeskWidgetCacheInfo()
        }
    } else
        NewsDeskWidgetCacheInfo()
    return cacheInfo
}
