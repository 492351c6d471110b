package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * Serialized as "preference_list"; the Ints are sent in list order.
 */
data class PreferenceReq(
    @b_2("preference_list") val list: List<Int>
)
