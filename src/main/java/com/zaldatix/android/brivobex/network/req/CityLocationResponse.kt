package com.zaldatix.android.brivobex.network.req

import com.zaldatix.android.brivobex.model.City
import vd.b_2

/**
 * Both fields are nullable, so callers must handle either one missing.
 */
data class CityLocationResponse(
        @b_2("report_flag")
        val reportFlag: Int?,
        val city: City?,
)
