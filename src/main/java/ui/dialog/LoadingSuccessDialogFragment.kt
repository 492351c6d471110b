/*
 * Shows a loading dialog that can switch to a success state. showSuccessThen hides the spinner,
 * shows the success string and plays the Lottie animation. After one second it dismisses the
 * dialog and then runs the callback. The status bar of the dialog's window is made transparent
 * when the dialog is created.
 */
package ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.LoadingSuccessDialogBinding
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingSuccessDialogFragment : BaseDialogFragment<ViewBinding>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        
        dialog.window?.statusBarColor = Color.TRANSPARENT
        
        return dialog
    }

    override fun createBinding(): ViewBinding {
        return LoadingSuccessDialogBinding.inflate(LayoutInflater.from(context))
    }
    
    override fun setupViews() {
    }

    override fun setupListeners() {
       
    }

    fun showSuccessThen(afterDismiss: () -> Unit) {
        (binding as LoadingSuccessDialogBinding?)?.let {
            it.loading.isVisible = false
            it.tip.text = getString(R.string.App_Common_Action_Success)
            it.lottieView.isVisible = true
            it.lottieView.playAnimation()
        }
        // The coroutine is tied to the fragment lifecycle, so if the fragment is destroyed within
        // the second, afterDismiss never runs.
        lifecycleScope.launch {
            delay(1000)
            // A failing dismiss is printed and swallowed, so afterDismiss is still called.
            kotlin.runCatching {
                dismiss()
            }.onFailure { e -> e.printStackTrace() }
            afterDismiss()
        }
    }

    /** showSuccessThen under the names the city report screens call. */
    fun showSubmitSuccess(afterDismiss: () -> Unit) = showSuccessThen(afterDismiss)

    fun showSuccess(afterDismiss: () -> Unit) = showSuccessThen(afterDismiss)
}
