/*
 * Gson-mapped currency settings: a points exchange rate plus a currency code and sign.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class CurrencyInfo(

    @SerializedName("points_exchange_rate")
    val chargeRate: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("currency_sign")
    val symbol: String
) {
    /**
     * No-argument fallback gives rate 0, USD and $.
     */
    constructor() : this(0, "USD", "$")
}
