/*
 * One loaded page of consume items, plus a flag for when the network was unavailable.
 */
package com.zaldatix.android.brivobex.model

data class ConsumeLiveData(val noNetWork: Boolean, val page: Int, val list: List<ConsumeModel>)
