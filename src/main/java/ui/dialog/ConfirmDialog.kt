/*
 * Shows a confirmation dialog with a title, a message and two buttons, whose texts are looked up
 * from string resources when the object is constructed. setupViews puts those texts into the
 * inflated TextQuadBinding views. Each button runs its optional callback, sets dismissListener to
 * null and then calls dismissDialog. As a result, the listener handed to the secondary constructor
 * is no longer held when a button closes the dialog.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.base.DismissListener
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import app.binding.TextQuadBinding

/**
 * The title and content defaults only let the fragment manager rebuild a restored dialog, which
 * BaseDialogFragment closes.
 */
class ConfirmDialog(
    title: Int = R.string.App_SecordSure,
    content: Int = R.string.App_SecordSure,
    btnYes: Int = R.string.App_Comment_Yes,
    btnCancel: Int = R.string.App_Comment_Cancel,
    private val yesCallback: (() -> Unit)? = null,
    private val cancelCallback: (() -> Unit)? = null
) : BaseDialogFragment<ViewBinding>() {
    /**
     * These strings are resolved in init through the application instance rather than the
     * fragment's context, so they exist before the fragment is attached or has a view.
     */
    private val content: String
    private val title: String
    private val yesText: String
    private val cancelText: String

    /**
     * The form whose callers also hand over the listener told when the dialog closes without a
     * button choice.
     */
    constructor(
        title: Int,
        content: Int,
        yesListener: (() -> Unit)?,
        dismissListener: DismissListener?
    ) : this(title, content, yesCallback = yesListener) {
        // This runs after the primary constructor and init. btnYes and btnCancel keep their
        // default texts, and cancelCallback stays null.
        this.dismissListener = dismissListener
    }

    init {
        this.title = NewsApplication.INSTANCE.getString(title)
        this.content = NewsApplication.INSTANCE.getString(content)
        yesText = NewsApplication.INSTANCE.getString(btnYes)
        cancelText = NewsApplication.INSTANCE.getString(btnCancel)
    }

    override fun createBinding(): ViewBinding {
        // The view is inflated with no parent, so attaching it is left to BaseDialogFragment.
        return TextQuadBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun setupViews() {
        (binding as? TextQuadBinding)?.apply {
            tvTitle.text = title
            tvContent.text = content
            btnOk.text = yesText
            btnOk.setOnDebouncedClickListener {
                yesCallback?.invoke()
                // The listener is cleared first so that dismissDialog runs without it after a
                // button choice.
                dismissListener = null
                dismissDialog()
            }
            btnCancle.text = cancelText
            btnCancle.setOnDebouncedClickListener {
                cancelCallback?.invoke()
                dismissListener = null
                dismissDialog()
            }
        }
    }

    override fun setupListeners() {
    }
}
