/*
 * Gson-mapped page of CouponModel items, with a separate recommended list and the next_page_no
 * value.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

class ConsumeResp(
    @SerializedName("recommend_list")
    val recommendList: List<CouponModel>,
    @SerializedName("list")
    val list: List<CouponModel>,
    @SerializedName("next_page_no")
    val nextPageNo: Int
)
