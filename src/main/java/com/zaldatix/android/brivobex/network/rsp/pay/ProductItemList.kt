/*
 * Wraps subscription products and defaults to an empty list when none are given.
 */
package com.zaldatix.android.brivobex.network.rsp.pay

data class ProductItemList(
    val list: List<SubscriptionProduct> = emptyList()
)
