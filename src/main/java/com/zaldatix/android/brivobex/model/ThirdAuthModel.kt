package com.zaldatix.android.brivobex.model

/**
 * name and avatar may be null; type has no default.
 */
data class ThirdAuthModel(val name: String?, val avatar: String?, val type: Int)
