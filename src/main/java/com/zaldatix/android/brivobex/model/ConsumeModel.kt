/*
 * Sealed set of list rows: a single coupon, a group of recommended coupons, or a footer whose text
 * defaults to empty.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.CouponModel

/**
 * Description: 优惠券信息
 */

sealed class ConsumeModel {

    data class CouponItem(val coupon: CouponModel) : ConsumeModel()

    data class RecommendItem(val list: List<CouponModel>) : ConsumeModel()

    data class BottomItem(val desc: String = "") : ConsumeModel()
}
