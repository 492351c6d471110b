/*
 * Keeps only the data of both responses as a pair, and either element may be null.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse

internal object SingleCandidateCombiner {
    operator fun <A, B> invoke(
        resp1: BaseResponse<A>,
        resp2: BaseResponse<B>
    ): Pair<A?, B?> {
        return resp1.data to resp2.data
    }
}
