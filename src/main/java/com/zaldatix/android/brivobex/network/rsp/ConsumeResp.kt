package com.zaldatix.android.brivobex.network.rsp

import json.JsonName

/**
 * One page of coupon results; nextPageNo gives the page to request next.
 */
class ConsumeResp(
    @JsonName("recommend_list")
    val recommendList: List<CouponModel>,
    @JsonName("list")
    val list: List<CouponModel>,
    @JsonName("next_page_no")
    val nextPageNo: Int
)
