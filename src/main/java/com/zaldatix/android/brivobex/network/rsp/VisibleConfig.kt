package com.zaldatix.android.brivobex.network.rsp

import serialization.JsonName

/**
 * langLimit maps a string key to an Int limit, while defaultLimit is a separate Int field.
 */
data class VisibleConfig(
    @JsonName("default_limit") val defaultLimit: Int,
    @JsonName("lang_limit") val langLimit: Map<String, Int>
)
