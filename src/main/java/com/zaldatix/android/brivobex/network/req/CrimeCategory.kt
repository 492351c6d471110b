package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * iconUrl is a var with an empty default, so it can be set later.
 */
data class CrimeCategory(
    val category: String,
    val name: String,
    @b_2("icon_url")
    var iconUrl: String = ""
)
