package com.zaldatix.android.brivobex.network.req

/**
 * 犯罪分类
 */
data class CrimeCategoryMap(
    val map: Map<String, CrimeCategory> = mutableMapOf()
)
