package com.zaldatix.android.brivobex.ui.splash

import app.util.PreferenceStore
import com.zaldatix.android.brivobex.network.rsp.CountryCategoryLocal
import app.location.CityLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import json.GsonProvider
import com.google.gson.reflect.TypeToken
import java.util.Locale

internal suspend fun SelectInterestsActivity.loadInterests() {
    val categoryList = withContext(Dispatchers.IO) {
        val content = PreferenceStore.getString("country_category")
        if (content.isNullOrEmpty()) {
            emptyList<CountryCategoryLocal>()
        } else {
            val listType = object : TypeToken<Map<String, List<CountryCategoryLocal>>>() {}.type
            // Unparseable JSON falls back to an empty map instead of failing the load.
            val map: Map<String, List<CountryCategoryLocal>> = runCatching {
                val parsed: Map<String, List<CountryCategoryLocal>> = GsonProvider.getGson().fromJson(content, listType)
                parsed
            }.getOrDefault(emptyMap())
            val city = CityLocator.getCurrentCountry()
            // The country key is upper-cased with Locale.ROOT to match regardless of device
            // locale; an unknown country uses "US", or an empty list if that is absent too.
            map[city.uppercase(Locale.ROOT)] ?: map["US"] ?: emptyList()
        }
    }
    binding.rvList.adapter = InterestsAdapter(categoryList)
}
