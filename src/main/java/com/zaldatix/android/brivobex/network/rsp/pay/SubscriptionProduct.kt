/*
 * Gson-mapped subscription offer whose string fields are turned into display text. The discount is
 * kept as a percentage string and parsed on each call. The helpers fall back to neutral values
 * when parsing fails, and the original price is worked back from the paid price and that
 * percentage.
 */
package com.zaldatix.android.brivobex.network.rsp.pay

import android.text.TextUtils

import java.text.DecimalFormat

import com.google.gson.annotations.SerializedName

data class SubscriptionProduct(
    @field:SerializedName("product_id")
    val itemId: String = "",
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("month_type")
    val period: Int = PeriodEnum.MONTH.period,
    @field:SerializedName("discount")
    val discount: String = "0",
    @field:SerializedName("recommend")
    val recommend: Int = 0,
    @field:SerializedName("recommend_use_rate")
    val recommendRate: Int = 95,
    @field:SerializedName("after_price")
    val price: String = "0.0",
    @field:SerializedName("currency")
    val currency: String = ""
) {
    var buy = false

    /**
     * An empty or unparsable discount yields 100, meaning full price, so a bad value reads as no
     * markdown.
     */
    val discountNum: Int
        get() = kotlin.runCatching {
            Integer.parseInt(discount)
        }.getOrDefault(100)

    /**
     * Only values from 1 to 99 count, so 0 or 100 shows no discount badge.
     */
    fun hasDiscount(): Boolean {
        return kotlin.runCatching {
            TextUtils.isEmpty(discount).not() && discountNum in 1 until 100
        }.getOrDefault(false)
    }

    fun isRecommend(): Boolean {
        return recommend == 1
    }

    fun recommendContent() = buildString {
        append(recommendRate)
        append('%')
    }

    /**
     * Gives the percent off: discount "80" yields "20", and a non-numeric discount yields an empty
     * string.
     */
    fun showOff(): String {
        return kotlin.runCatching {
            if (TextUtils.isEmpty(discount)) {
                ""
            } else {
                (100 - Integer.parseInt(discount)).toString()
            }
        }.getOrDefault("")
    }

    /**
     * Undoes the discount: price "8" with discount "80" gives 8 / 0.8, formatted as currency +
     * "10.00". An unparsable price gives "-".
     */
    fun showOriginPrice(): String {
        return kotlin.runCatching {
            val df = DecimalFormat("0.00")
            currency + df.format(price.toFloat() / (discountNum / 100f))
        }.getOrDefault("-")
    }

    fun showProductPrice(): String {
        return "$currency$price"
    }
}
