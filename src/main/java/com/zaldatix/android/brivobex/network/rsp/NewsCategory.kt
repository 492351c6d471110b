/*
 * Holds one news category parsed from JSON and picks its display name from a list of per-language
 * names. The name property resolves through the current locale's language code on every read and
 * falls back to a default entry. isCheck is a selection flag kept outside the constructor, so
 * equality and hashing ignore it and deepCopy must set it separately.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.text.TextUtils

import app.language.LocaleManager

import com.google.gson.annotations.SerializedName

data class NewsCategory(
    @SerializedName("category_id") val id: Int = 0,
    @SerializedName("category_top_id") val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName>,
    @SerializedName("order_num") val orderNum: Int = 0
) {
    val name: String
        get() {
            return getNameShow()
        }

    var isCheck = false
    private fun getNameShow(): String {
        return getNameShowByLang(LocaleManager.getCurrentLanguage().language)


    }

    fun deepCopy(): NewsCategory {
        val result = NewsCategory(id, categoryTopId, names, orderNum)
        result.isCheck = isCheck
        return result
    }

    /**
     * Returns the first entry whose lang equals language, else the first entry marked default,
     * else an empty string; an empty language goes straight to the default lookup. Example: names
     * en=Sports and default=Sport with language fr gives Sport.
     */
    fun getNameShowByLang(language: String): String {
        return if (TextUtils.isEmpty(language)) {
            val list: MutableList<CategoryName> = ArrayList()
            for (name in names) {
                if (name.lang == "default") {
                    list.add(name)
                }
            }
            if (list.isNotEmpty()) {
                list[0].name
            } else ""
        } else {
            //指定语言
            val list: MutableList<CategoryName> = ArrayList()
            for (name in names) {
                if (name.lang == language) {
                    list.add(name)
                }
            }
            if (list.isEmpty()) {
                //然后在默认语言
                val defaultNames: MutableList<CategoryName> = ArrayList()
                for (name in names) {
                    if (name.lang == "default") {
                        defaultNames.add(name)
                    }
                }
                if (defaultNames.isNotEmpty()) {
                    defaultNames[0].name
                } else ""
            } else {
                list[0].name
            }
        }
    }

    /**
     * Combines the four constructor fields with the usual 31 multiplier, matching equals so that
     * equal categories hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + categoryTopId.hashCode()
        result = 31 * result + names.hashCode()
        result = 31 * result + orderNum.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the raw names list rather than the resolved name.
        return "NewsCategory(id=$id, name='$names', isCheck=$isCheck)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsCategory) return false

        if (id != other.id) return false
        if (categoryTopId != other.categoryTopId) return false
        if (names != other.names) return false
        if (orderNum != other.orderNum) return false

        return true
    }
}
