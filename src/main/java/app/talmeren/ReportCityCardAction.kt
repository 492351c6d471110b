/*
 * When called as a no-argument callback in city mode (forCity 1), switches the report activity to
 * mode 2, hides the city card and reloads data. In any other mode it does nothing.
 */
package app.talmeren

import android.view.View
import app.binding.ActivitySafetyReportBinding
import com.zaldatix.android.brivobex.ui.maps.SafetyReportActivity

class ReportCityCardAction(private val activity: SafetyReportActivity) : () -> Unit {
        override fun invoke() {
            if (activity.forCity == 1) {
                activity.forCity = 2
                val binding = activity.binding
                binding.cardCity.visibility = if (activity.forCity == 1) 
                    View.VISIBLE else View.GONE
                activity.loadData()
            }
        }
    }
