package com.zaldatix.android.brivobex.network.req

/**
 * 犯罪类型list
 */
data class CrimeTypeConfig(
    val list: List<CrimeTopCategory>?,//犯罪总分类名
)
