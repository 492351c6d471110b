package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * Pairs a category with the paging token from a previous response.
 */
data class PreferenceNewsReq(
    @b_2("category_id") val categoryId: Int,
    @b_2("token") val token:String
)
