/*
 * Holds three ad-insertion settings read from JSON keys, each stored as a plain string that
 * defaults to empty.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class AdConfig(
    @SerializedName("interfold_rules_ad_ratio")
    val insertAdRatioJson: String = "",
    @SerializedName("interfold_rules_begin_days")
    val insertBeginDayJson: String = "",
    @SerializedName("interfold_spacing")
    val insertColdDownTime: String = ""
)
