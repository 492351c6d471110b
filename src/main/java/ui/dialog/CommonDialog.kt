/*
 * Shows a confirm/cancel dialog whose title text comes from message. setupViews copies message
 * into the title once, so callers set it before the views are built. The click handlers read the
 * listener fields only when a button is pressed, so listeners may be assigned at any time before a
 * click.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import app.base.BaseDialogFragment
import app.binding.CommonDialogBinding

class CommonDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Read only in setupViews, so changes made after the views are built do not reach the title.
     */
    var message: String = "null"
    var confirmListener: View.OnClickListener? = null
    var cancelListener: View.OnClickListener? = null

    companion object {

        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(): ViewBinding {
        return CommonDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        (binding as CommonDialogBinding?)?.tvTitle?.text = message
        // Back presses and touches outside do not close the dialog; it closes only through the
        // buttons' handlers or other code calling dismiss.
        isCancelable = false
    }

    override fun setupListeners() {

        (binding as CommonDialogBinding?)?.apply {
            // Without a listener set by the caller, a click only closes the dialog
            btnOk.setOnClickListener {
                // A listener set by the caller replaces the default dismiss, so that listener must
                // close the dialog itself if closing is wanted.
                val listener = confirmListener
                if (listener != null) listener.onClick(it) else dismiss()
            }
            btnCancle.setOnClickListener {
                val listener = cancelListener
                if (listener != null) listener.onClick(it) else dismiss()
            }
        }
    }

}
