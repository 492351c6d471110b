/*
 * Sealed item type for the listen feed: a day's batch of ListenNewsInfo entries, or an ad slot.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.ListenNewsInfo

import java.util.UUID

sealed class ListenModel {
    data class ListenNewsInfoModel(val dayTime:Long
    ,val listenNewsInfos:List<ListenNewsInfo>):ListenModel()
    /**
     * Each AdItem gets a new random UUID by default, so two ads with the same positionId are still
     * unequal.
     */
    data class AdItem(val positionId:String, val id:String = UUID.randomUUID().toString()):ListenModel()
}
