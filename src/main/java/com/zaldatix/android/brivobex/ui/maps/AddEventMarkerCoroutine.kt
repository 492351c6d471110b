/*
 * Places one marker for a group of safety events on the activity's map, drawn with the given
 * bitmap, and stores the same event list as the marker's tag. Nothing happens if the map is null
 * or no marker comes back.
 */
package com.zaldatix.android.brivobex.ui.maps

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zaldatix.android.brivobex.model.SafeEventModel
import kotlin.jvm.internal.Ref

class AddEventMarkerCoroutine(
    private val activity: SafetyMapActivity,
    private val latLng: LatLng,
    private val category: Ref.ObjectRef<String>,
    private val bitmap: Bitmap,
    private val events: ArrayList<SafeEventModel>
) {
    suspend operator fun invoke() {
        activity.googleMap?.run {
            addMarker(MarkerOptions().apply {
                position(latLng)
                // The shared ref is read when the coroutine runs, so the title is the category's
                // value at that moment, not at construction.
                title(category.element)
                icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            })
        }?.apply {
            tag = events
        }
    }
}
