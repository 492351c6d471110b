/*
 * Gson-mapped response with a flag read from JSON key report_flag and a City; either may be null.
 */
package com.zaldatix.android.brivobex.network.req

import com.zaldatix.android.brivobex.model.City
import com.google.gson.annotations.SerializedName

data class CityLocationResponse(
        @SerializedName("report_flag")
        val reportFlag: Int?,
        val city: City?,
)
