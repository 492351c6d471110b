/*
 * Wraps the list of PushConfig entries returned in one response.
 */
package com.zaldatix.android.brivobex.model

class PushStrategyListResp(
    val list: List<PushConfig>
)
