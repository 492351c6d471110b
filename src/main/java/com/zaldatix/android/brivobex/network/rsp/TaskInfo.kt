package com.zaldatix.android.brivobex.network.rsp

import annotation.JsonName

/**
 * Both fields default to empty values, so a payload without them still yields a usable object.
 */
data class TaskInfo(
    @JsonName("task_list") val list: List<TaskItem> = emptyList(),
    @JsonName("currency_info") val currencyInfo: CurrencyInfo = CurrencyInfo(),
)
