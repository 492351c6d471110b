/*
 * Type 0 fills the mock-location dialog's longitude and latitude fields with a fixed coordinate
 * pair; any other type clears a SearchEmptyView's input. The target is cast to the class its type
 * expects.
 */
package app.debug

import android.view.View
import app.binding.DialogLocationMockBinding
import app.ui.task.SearchEmptyView
import app.util.NewsUiUtils

class MockLocationClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialogLocationMockBinding = target as DialogLocationMockBinding
                dialogLocationMockBinding.etLon.setText("-73.8987")
                dialogLocationMockBinding.etLat.setText("40.84713")
            }
            else -> {
                val searchEmptyView = target as SearchEmptyView
                // A tap that isNewsUiUtils.isRapidTap flags is ignored, so quick repeated taps
                // clear the input at most once.
                if (!NewsUiUtils.isRapidTap()) {
                    searchEmptyView.binding.input.setText("")
                }
            }
        }
    }
}
