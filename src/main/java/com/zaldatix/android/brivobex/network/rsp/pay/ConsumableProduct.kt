package com.zaldatix.android.brivobex.network.rsp.pay

import json.JsonName

/**
 * buy is declared in the body, so it is left out of equals, hashCode, copy and toString.
 */
data class ConsumableProduct(
    @field:JsonName("product_id")
    val itemId: String = "",
    @field:JsonName("month_type")
    val period: Int = PeriodEnum.MONTH.period
){
    var buy = false
}
