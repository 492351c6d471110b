package com.zaldatix.android.brivobex.network.rsp

import app.language.LocaleManager
import com.google.gson.annotations.SerializedName

/**
 * A top-level news category: its id, its names in several languages and its place in the list.
 * name is read in the current app language, falling back to the "default" entry.
 */
data class NewsTopCategory(
    @SerializedName("category_top_id") val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName>,
    @SerializedName("order_num") val orderNum: Int = 0
) {
    val name: String
        get() {
            val language = LocaleManager.getCurrentLanguage().language
            return names.firstOrNull { language.isNotEmpty() && it.lang == language }?.name
                ?: names.firstOrNull { it.lang == "default" }?.name
                ?: ""
        }
}
