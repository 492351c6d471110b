/*
 * Paged request body; Gson writes each property under its SerializedName.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class NewestReq(
    @SerializedName("page_no")var  pageKey:Int,
    @SerializedName("page_size")val  pageSize:Int,
    @SerializedName("hot_flag")val  hotFlag:Int,
    @SerializedName("max_create_time")val  maxCreateTime:Long
)
