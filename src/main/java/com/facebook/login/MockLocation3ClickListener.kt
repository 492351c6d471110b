package com.facebook.login

import android.view.View
import app.binding.DialogLocationMockBinding

/**
 * Click listener of the mock-location debug dialog: type 1 fills the third preset coordinates
 * into a DialogLocationMockBinding.
 */
class MockLocation3ClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            else -> {
                val dialogLocationMockBinding = target as DialogLocationMockBinding
                dialogLocationMockBinding.etLon.setText("-118.2437")
                dialogLocationMockBinding.etLat.setText("34.0522")
            }
        }
    }
}
