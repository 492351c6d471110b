/*
 * Requests the crime type list through RetryStateHolder's requester. On a non-empty response it
 * stores two JSON strings in the default MMKV: the response itself and a CrimeCategoryMap keyed by
 * category. Each write has its own try block, so a failed config write does not stop the map from
 * being built and saved.
 */
package app.home

import com.zaldatix.android.brivobex.network.req.CrimeCategoryMap
import com.zaldatix.android.brivobex.network.req.CrimeCategory
import app.newscontent.requestFlow
import com.tencent.mmkv.MMKV
import json.GsonProvider
import app.net.errors.RetryStateHolder
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import java.util.Objects
import java.util.concurrent.CancellationException

/**
 * 请求 crimeTypeList 配置，列表非空时将配置及由其生成的分类映射缓存到 MMKV。
 */
class CrimeTypeConfigLoader {

    suspend fun loadCrimeTypeConfig() {
        val requester = RetryStateHolder.requester
        // Errors go to onError, which only turns them into a string, so nothing is cached for a
        // failed request.
        requester.collectFlow(
            requester.requestFlow { getCrimeTypeList() },
            RequestOptions(
                ignoreErrors = true,
                filter = ErrorPredicate { it is CancellationException }
            ),
            onError = { Objects.toString(it) },
            onEmit = { response ->
                Objects.toString(response)
                if (response != null) {
                    val list = response.list
                    // A null or empty list skips both writes, and both keys keep their earlier
                    // values.
                    if (list != null && list.isNotEmpty()) {
                        try {
                            MMKV.defaultMMKV()
                            val json = GsonProvider.gson()
                                .toJson(response)
                            try {
                                MMKV.defaultMMKV().encode(
                                    "KEY_CRIME_TYPE_CONFIG", json
                                )
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }

                        // Flattens the categories of every bundle into one map; if a category name
                        // appears twice, the later entry wins.
                        val crimeCategoryMap = CrimeCategoryMap()
                        val bundles = response.list
                        if (bundles != null) {
                            for (bundle in bundles) {
                                val categories = bundle.list
                                if (categories != null) {
                                    for (cat in categories) {
                                        (crimeCategoryMap.map as MutableMap<String, CrimeCategory>)[cat.category] = cat
                                    }
                                }
                            }
                        }
                        // This write is independent of the config write above, so if it fails,
                        // MMKV can hold the new config alongside an older map.
                        try {
                            MMKV.defaultMMKV()
                            val mapJson = GsonProvider.gson()
                                .toJson(crimeCategoryMap)
                            try {
                                MMKV.defaultMMKV().encode(
                                    "KEY_CRIME_CATEGORY_MAP", mapJson
                                )
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
            }
        )
    }
}
