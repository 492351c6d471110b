/*
 * Dialog fragment that inflates the DialogRecommendNewsBinding layout through BaseDialogFragment's
 * binding hook and adds no view setup or listeners.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.DialogRecommendNewsBinding

class BlankDialogFragment : BaseDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        return DialogRecommendNewsBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {

    }

    override fun setupListeners() {

    }
}
