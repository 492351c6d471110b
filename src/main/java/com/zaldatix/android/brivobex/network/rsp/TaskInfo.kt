/*
 * Wraps the task list and currency info. Every parameter has a default, so a missing key gives an
 * empty list or a default CurrencyInfo.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class TaskInfo(
    @SerializedName("task_list") val list: List<TaskItem> = emptyList(),
    @SerializedName("currency_info") val currencyInfo: CurrencyInfo = CurrencyInfo(),
)
