package com.zaldatix.android.brivobex.network.rsp

import json.JsonName

/**
 * One localized name; lang is either a language code or "default".
 */
data class CountryCategoryNameLocal(
    @JsonName("lang")
    val lang: String,
    @JsonName("name")
    val name: String
)
