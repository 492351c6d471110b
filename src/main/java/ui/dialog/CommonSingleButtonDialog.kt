package ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.TripleTextBinding
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

/**
 * Shows a title, a message and one confirm button; both resource ids are required constructor
 * arguments.
 */
class CommonSingleButtonDialog(val contentRes: Int, val titleRes: Int) :
    BaseDialogFragment<ViewBinding>() {

    val yesTextRes: Int = R.string.App_Comment_Yes
    /**
     * Always null here, so the button only dismisses the dialog.
     */
    val onYesCallback: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        return TripleTextBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        val binding = binding as TripleTextBinding? ?: return

        binding.textSecond.setText(contentRes)
        binding.textFirst.setText(titleRes)
        binding.tvYes.setText(yesTextRes)
        binding.tvYes.setOnDebouncedClickListener {
            // Dismisses before invoking the callback, so the callback runs with the dialog already
            // closing.
            dismiss()
            onYesCallback?.invoke()
        }
    }

    override fun setupListeners() {
    }
}
