/*
 * Pairs the data of two responses and drops their other fields; the pair's type allows null on
 * either side.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse

internal object ScheduleNewsCombiner {
    operator fun <A, B> invoke(
        resp1: BaseResponse<A>,
        resp2: BaseResponse<B>
    ): Pair<A?, B?> {
        return resp1.data to resp2.data
    }
}
