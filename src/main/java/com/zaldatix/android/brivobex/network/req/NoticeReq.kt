package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * Fields serialize as "sequence" and "is_content"; isContent is an Int, not a Boolean, on the
 * wire.
 */
data class NoticeReq(
    @b_2("sequence") var sequence: Long,
    @b_2("is_content") var isContent: Int
)
