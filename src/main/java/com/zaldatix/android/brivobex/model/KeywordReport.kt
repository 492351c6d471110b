package com.zaldatix.android.brivobex.model

import serialization.JsonName

/**
 * Count is var so a keyword's tally can be raised in place.
 */
data class KeywordReport(
    @field:JsonName("keywords")
    val keywords: String,
    @field:JsonName("count")
    var count: Int,
)
