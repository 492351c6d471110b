/*
 * Models a followed city from the server with per-language names, builds its display text, and
 * turns it into a FollowCityItemReq. Two items count as the same city when their non-empty ids
 * match or their localized display names match case-insensitively, and equals relies on that.
 * Because of this, hashCode is constant, so hashed collections fall back to equals on every
 * lookup.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.text.TextUtils
import app.language.LocaleManager
import com.zaldatix.android.brivobex.network.req.FollowCityItemReq
import com.google.gson.annotations.SerializedName

class FollowCityListItem(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String,
    @SerializedName("name_map")
    val names: Map<String, String>,
    @SerializedName("follow_time")
    var followTime: Long
) {
    /**
     * Gives Gson a no-arg constructor so the property defaults apply, with followTime starting at
     * the current time in milliseconds.
     */
    constructor() : this("", "", HashMap(), System.currentTimeMillis())

    @SerializedName("postal_code")
    var postalCode: String = ""

    @SerializedName("admin_code")
    var adminCode: String = ""

    var isRecommend = false

    override fun equals(other: Any?): Boolean {
        return if (other is FollowCityListItem) {
            isSameCity(other.id, other.getShowName())
        } else false
    }

    // Name in the current language, or in the default language when none is set
    fun getShowName(): String {
        val l: String = LocaleManager.getCurrentLanguage().code
        if (TextUtils.isEmpty(l)) {
            val languageNaX: Map<String, String> =
                names.filter {
                    it.key == LocaleManager.DEFAULT_LANGUAGE.code
                }
            // Example: for code "fr" with names {"en": "Paris"}, the filter finds no key and the
            // plain name is returned.
            return if (languageNaX.isEmpty()) name else languageNaX[LocaleManager.DEFAULT_LANGUAGE.code] ?: ""
        } else {
            val languageNaX: Map<String, String> =
                names.filter {
                    it.key == l
                }
            return if (languageNaX.isEmpty()) name else languageNaX[l] ?: ""
        }
    }

    fun getFullDisplayName(): String {
        // Builds "admin postal" after the show name, for example "Paris, CA 94000". With both
        // codes empty, the label trims to nothing and only the show name is returned.
        var addressLabel = "${if (adminCode.isEmpty()) "" else adminCode} ${if (postalCode.isEmpty()) "" else postalCode}"
        if (addressLabel.trim().isEmpty()) {
            addressLabel = ""
        } else {
            addressLabel = ", $addressLabel"
        }
        return "${getShowName()}$addressLabel"
    }

    override fun hashCode(): Int {
        // equals matches on id or on display name, so only a shared value stays consistent with it.
        return 0
    }

    fun toFollowCityItemReq(): FollowCityItemReq {
        return FollowCityItemReq(
            id,
            name,
            names
        )
    }

    fun isSameCity(otherId: String?, otherShowName: String?): Boolean {
        // An empty id never matches, so items without ids are compared by name only. A null other
        // name gives false.
        if (id.length > 0 && id == otherId) {
            return true
        }
        return getShowName().lowercase() == otherShowName?.trim()?.lowercase()
    }
}
