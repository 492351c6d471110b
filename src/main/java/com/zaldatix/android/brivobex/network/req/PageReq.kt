package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * The property pageKey is sent as "page_no", so renaming it does not change the request.
 */
data class PageReq(@b_2("page_no") var pageKey: Int, @b_2("page_size") val pageSize: Int)
