/*
 * Billing periods as month counts; MONTH is the default period for products.
 */
package com.zaldatix.android.brivobex.network.rsp.pay

enum class PeriodEnum(val period: Int) {
    MONTH(1),
    YEAR(12)
}
