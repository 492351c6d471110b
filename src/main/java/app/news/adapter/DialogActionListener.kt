/*
 * Handles a click in one of two modes picked by type. Type 0 hands it to a location holder's
 * handler with the yes-location tracking event. Any other type reads the latitude and longitude
 * typed into a mock-location dialog. That pair becomes a GPS-provider Location, which is passed to
 * the city geocoder, and the dialog closes only after those steps succeed.
 */
package app.news.adapter

import android.location.Location
import android.location.LocationManager
import android.view.View
import app.binding.DialogLocationMockBinding
import app.debug.MockLocationDialogFragment
import app.location.CityLocationCallback
import app.location.CityLocator
import app.location.LocationChoiceListener
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * For type 0, arg1 is a ForyouLocationHolder and arg2 a ForyouLocationItem. Otherwise they are a
 * DialogLocationMockBinding and a MockLocationDialogFragment.
 */
class DialogActionListener(
    val arg1: Any,
    val arg2: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(
        v: View
    ) {
        when (type) {
            0 -> {
                (arg1 as ForyouLocationHolder).onClickListener(
                    v,
                    arg2 as NewsModel.ForyouLocationItem,
                    TrackingEvent.CLICK_LOCATION_YES
                )
            }

            else -> {
                val binding = arg1 as DialogLocationMockBinding
                val dialog = arg2 as MockLocationDialogFragment
                try {
                    val location = Location(LocationManager.GPS_PROVIDER)
                    location.latitude = binding.latitudeInput.text.toString().toDouble()
                    location.longitude = binding.longitudeInput.text.toString().toDouble()
                    // Applied as a located position is: the server names the city at it.
                    CityLocator.startGeocoder(true, location, LocationChoiceListener(CityLocationCallback()))
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
