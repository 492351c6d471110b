/*
 * Gson-mapped consumable product with its id and period in months, plus a local purchase flag.
 */
package com.zaldatix.android.brivobex.network.rsp.pay

import com.google.gson.annotations.SerializedName

data class ConsumableProduct(
    @field:SerializedName("product_id")
    val itemId: String = "",
    @field:SerializedName("month_type")
    val period: Int = PeriodEnum.MONTH.period
){
    var buy = false
}
