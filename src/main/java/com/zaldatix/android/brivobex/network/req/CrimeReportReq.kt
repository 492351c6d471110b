/*
 * Crime report request: nullable city id and coordinates, place names, and a report type
 * defaulting to 1.
 */
package com.zaldatix.android.brivobex.network.req

class CrimeReportReq(
    val city_id: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val country: String = "",
    val admin_name: String = "",
    val city_name: String = "",
    val report_type: Int = 1,
) {
}
