/*
 * Shows a debug dialog inflated from dialog_location_mock and wires its controls. createBinding
 * inflates the layout and binds it as DialogLocationMockBinding; setupListeners later casts the
 * base class's binding back to that type to attach handlers. The first two location buttons write
 * different preset coordinates into the longitude and latitude fields, tapping the root dismisses
 * the dialog, and OK goes to DialogActionListener with type 1.
 */
package app.debug

import android.view.LayoutInflater
import app.base.BaseDialogFragment
import app.binding.DialogLocationMockBinding
import app.news.adapter.DialogActionListener
import androidx.viewbinding.ViewBinding
import com.facebook.login.MockLocation3ClickListener
import com.zaldatix.android.brivobex.R

class MockLocationDialogFragment : BaseDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        // Inflating with no parent and attachToRoot false returns the layout's root unattached,
        // for the dialog to host.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_location_mock, null, false)
        val dialogBinding = DialogLocationMockBinding.bind(dialogView)
        return dialogBinding
    }

    override fun setupViews() {}

    fun releaseBinding() {
        val activeBinding = binding as DialogLocationMockBinding?
    }

    override fun setupListeners() {
        // With no binding yet, the method returns early and no listener is attached.
        val dialogBinding = binding as DialogLocationMockBinding?
        if (dialogBinding == null) return
        dialogBinding.btnLocation1.setOnClickListener(MockLocationClickListener(dialogBinding, 0));
        dialogBinding.btnLocation2.setOnClickListener(WirelessSettingsClickListener(dialogBinding, 0));
        dialogBinding.btnLocation3.setOnClickListener(MockLocation3ClickListener(dialogBinding, 1));
        // Tapping the root dismisses this dialog through FragmentClickHandler type 0.
        dialogBinding.rootView.setOnClickListener(FragmentClickHandler(this, 0));
        dialogBinding.btnOk.setOnClickListener(DialogActionListener(dialogBinding, this, 1));
    }

    companion object {

    }
}
