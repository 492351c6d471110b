package ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.TripleTextBinding
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

/**
 * Shows a title, a message and one confirm button; both resource ids are constructor arguments.
 * Their 0 defaults only let the fragment manager rebuild a restored dialog, which
 * BaseDialogFragment closes before its views are made.
 */
class CommonSingleButtonDialog(val contentRes: Int = 0, val titleRes: Int = 0) :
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
