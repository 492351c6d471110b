/*
 * Shows a modal loading dialog with an optional tip. The tip text passes through the fragment
 * arguments: setTip stores it under tipKey, and setupViews reads it back. The tip view is shown
 * only when that text is non-empty.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.LoadingDialogBinding

class LoadingDialog : BaseDialogFragment<ViewBinding>() {

    val tipKey = "ex_key_tip"

    override fun createBinding(): ViewBinding {
        return LoadingDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        // A missing arguments bundle and a missing key both give an empty tip, which hides the
        // view.
        val tip = arguments?.getString(tipKey) ?:""
        if (tip.isNotEmpty()) {
            (binding as LoadingDialogBinding?)?.tip?.isVisible = true
            (binding as LoadingDialogBinding?)?.tip?.text = tip
        } else {
            (binding as LoadingDialogBinding?)?.tip?.isVisible = false
        }
    }

    override fun setupListeners() {
    }

    fun isDialogShowing(): Boolean {
        // Returns false both before the dialog exists and after it is gone.
        return dialog?.isShowing ?: false
    }

    fun setTip(tip: String) {
        val bundle = Bundle().apply {
            putString(tipKey, tip)
        }
        // Replaces the whole arguments bundle, so call this before the dialog is shown, since
        // setupViews reads it.
        arguments = bundle
    }

    /** isDialogShowing under the name most callers use. */
    fun isShowing(): Boolean = isDialogShowing()

    fun hideDialog() = dismissDialog()
}
