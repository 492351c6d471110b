/*
 * Groups safe events by map coordinate, with a top category and report type.
 */
package com.zaldatix.android.brivobex.model

import com.google.android.gms.maps.model.LatLng

data class SafeEvenResult(
    val map: Map<LatLng, ArrayList<SafeEventModel>>,
    val topCategory: String,
    val reportType: Int
)
