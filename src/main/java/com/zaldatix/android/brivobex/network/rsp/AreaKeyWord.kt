/*
 * Describes an area search result with id, name, admin name and a map from language code to
 * localized name, plus a local follow flag. showName uses the map entry for the current locale, or
 * for the default locale when the current code is empty, and falls back to name when that entry is
 * absent.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.text.TextUtils
import app.language.LocaleManager
import com.google.gson.annotations.SerializedName

data class AreaKeyWord(
    val id: String,
    val name: String,
    @SerializedName("admin_name")
    val adminName: String,
    @SerializedName("name_map")
    val names: HashMap<String, String>

) {

    constructor() : this("", "", "", HashMap())

    /**
     * It is declared in the class body rather than the constructor, so data-class equals and copy
     * and the custom hashCode ignore it, while toString prints it.
     */
    var follow = false

    val showName: String
        get() {
            val language = LocaleManager.getCurrentLanguage().code
            if (TextUtils.isEmpty(language)) {
                val tmp =
                    names.filter { it.key == LocaleManager.DEFAULT_LANGUAGE.code }
                if (tmp.isEmpty()) {
                    return name
                }
                return tmp[LocaleManager.DEFAULT_LANGUAGE.code] ?: ""
            }
            // For example, with language "de" and names {"de":"Berlin"}, this returns "Berlin";
            // without a "de" key it returns name.
            val tmp = names.filter { it.key == language }
            if (tmp.isEmpty()) {
                return name
            }
            return tmp[language] ?: ""
        }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + adminName.hashCode()
        result = 31 * result + names.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder().append('#').append(id).append(' ').append(name)
            .append(' ').append(names).append(" follow ").append(follow).toString()
    }
}
