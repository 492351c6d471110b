/*
 * Shows a cache-cleaning dialog that starts in its loading layout and switches to a done state
 * with an animation when a caller reports completion. createBinding inflates the layout.
 * onCleanFinished and loadData both call showCleanDone, so either entry point gives the same done
 * state.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.DialogCleanCacheBinding
import com.zaldatix.android.brivobex.R

class CleanCacheDialogFragment : BaseDialogFragment<ViewBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setStatusBarColor(Color.TRANSPARENT)
        }
    }

    override fun createBinding(): ViewBinding {
        return DialogCleanCacheBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun setupListeners() {
    }

    override fun setupViews() {

    }

    /**
     * Does nothing unless the binding is a DialogCleanCacheBinding. Otherwise it hides the loader,
     * sets the done text, then shows the Lottie view and starts its animation.
     */
    fun showCleanDone() {
        (binding as? DialogCleanCacheBinding)?.let {
            it.loading.visibility = View.GONE
            it.tip.text = getString(R.string.App_Clean_Cache_Done)
            it.lottieView.visibility = View.VISIBLE
            it.lottieView.playAnimation()
        }
    }

    /** The cache is cleaned: the done state shows (the names the settings screens call). */
    fun onCleanFinished() = showCleanDone()

    fun loadData() = showCleanDone()
}
