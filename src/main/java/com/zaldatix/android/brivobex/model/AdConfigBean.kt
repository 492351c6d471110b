/*
 * Wraps the ad settings nested under the param_conf key, and config is null when no object is set.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class AdConfigBean(
    @SerializedName("param_conf")
    val config: AdConfig? = null)
