package dialog

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.TextQuadBinding
import com.zaldatix.android.brivobex.R

/**
 * Confirmation dialog whose title is a ready-made text: the confirm button runs its click
 * listener, the cancel button its callback, and either button then closes the dialog.
 */
class ConfirmDialog : BaseDialogFragment<ViewBinding>() {
    private var titleText: String = ""
    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: (() -> Unit)? = null

    fun setTitleText(text: String) {
        titleText = text
    }

    fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    override fun createBinding(): ViewBinding {
        return TextQuadBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun setupViews() {
        (binding as? TextQuadBinding)?.apply {
            firstText.text = titleText
            // Only the title carries the question here.
            secondText.visibility = View.GONE
            thirdText.setText(R.string.App_Comment_Yes)
            fourthText.setText(R.string.App_Comment_Cancel)
        }
    }

    override fun setupListeners() {
        (binding as? TextQuadBinding)?.apply {
            thirdText.setOnClickListener { view ->
                confirmListener?.onClick(view)
                dismissDialog()
            }
            fourthText.setOnClickListener {
                cancelListener?.invoke()
                dismissDialog()
            }
        }
    }
}
