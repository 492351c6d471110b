/*
 * On dismissal of the PopupWindow it is attached to, the city arrow on the report binding returns
 * to the small downward arrow icon.
 */
package app.talmeren

import android.widget.PopupWindow
import app.binding.ActivitySafetyReportBinding
import com.zaldatix.android.brivobex.R

class CityArrowResetListener(private val binding: ActivitySafetyReportBinding) : 
        PopupWindow.OnDismissListener {
            override fun onDismiss() {
                binding.cityArrow.setImageResource(R.drawable.icon_line_arrow_lower_small)
            }
        }
