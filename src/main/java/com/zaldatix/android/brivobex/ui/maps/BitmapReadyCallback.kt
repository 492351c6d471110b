/*
 * Takes a bitmap that may be null and, if there is one, adds the event marker in the activity's
 * lifecycle scope on the main thread, where map calls must run.
 */
package com.zaldatix.android.brivobex.ui.maps

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.zaldatix.android.brivobex.model.SafeEventModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class BitmapReadyCallback(
    private val activity: SafetyMapActivity,
    private val latLng: LatLng,
    private val category: Ref.ObjectRef<String>,
    private val events: ArrayList<SafeEventModel>
) : (Bitmap?) -> Unit {
    override fun invoke(it: Bitmap?) {
        // A null bitmap adds no marker and reports nothing.
        it?.also { bitmap ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                AddEventMarkerCoroutine(activity, latLng, category, bitmap, events)()
            }
        }
    }
}
