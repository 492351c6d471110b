package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * list may be null when the server omits it, so callers must handle null as well as empty.
 */
data class PageStepResponse<T>(
    val list: List<T>?,
    @b_2("next_page_no") val nextPage: Int,
    @b_2("next_step") val nextStep: Int
)
