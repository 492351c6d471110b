package com.zaldatix.android.brivobex.network.rsp

/**
 * A page of notices. next_sequence is 0 on the last page; black_type and black_end_time give the
 * user's ban state. Field names are the JSON keys.
 */
data class NoticeResp<T>(
    val list: List<T>?,
    val next_sequence: Long = 0,
    val max_sequence: Long = 0,
    val black_type: Int = 0,
    val black_end_time: Long = 0
) {
    val blackType: Int get() = black_type

    val blackEndTime: Long get() = black_end_time
}
