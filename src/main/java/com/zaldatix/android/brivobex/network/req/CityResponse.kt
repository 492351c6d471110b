package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * All three fields may be null, and list and city share type T.
 */
data class CityResponse<T>(
        @b_2("next_page_no")
        val nextPage: Int?,
        val list: List<T>?,
        val city: T?
)
