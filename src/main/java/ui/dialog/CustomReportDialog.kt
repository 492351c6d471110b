/*
 * Collects a free-text report in a dialog and hands it off for submission. createBinding inflates
 * the layout and wraps it in an EditTextBinding. setupViews focuses the input, raises the keyboard
 * and keeps the submit view disabled while the text is empty. setupListeners wires cancel and
 * submit: both log an event chosen by `source`, hide the keyboard and dismiss, and submit also
 * launches the report on its own IO scope and opens ReportDialogFragment. On API 30+ the window
 * stops fitting system windows and the root is padded by the keyboard inset; older versions rely
 * on ADJUST_RESIZE instead.
 */
package ui.dialog

import android.os.Build
import android.os.Bundle
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.EditTextBinding
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomReportDialog : BaseDialogFragment<ViewBinding>() {

    companion object {

        /**
         * Hides the keyboard from whichever view has focus in the dialog's window; if nothing is
         * focused or the context is gone, it does nothing.
         */
        fun hideKeyboard(activity: CustomReportDialog) {
            val view = activity.dialog?.window?.currentFocus
            if (view != null) {
                val imm =
                        activity.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
    /**
     * Used only by the TextWatcher to decide when the limit toast appears; nothing here truncates
     * the text.
     */
    private val inputLimit: Int = 500
    internal var lastTimestamp: Long = 0

    /**
     * Exactly "ai" selects the AI event names and submitAiReport; any other value is sent as the
     * "From" event value and goes to submitReport.
     */
    var source: String = ""
    private val TAG = "CustomReportDialogFragment"

    /**
     * The back key dismisses the dialog, and the keyboard is asked to be visible when the window
     * opens.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListeners.dismissOnBack)
            window?.let { window ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    // Turning off decor fitting leaves the keyboard gap to the insets listener
                    // from setUpInsetsListener, which pads the root itself.
                    window.setDecorFitsSystemWindows(false)
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 确保恢复默认设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Undoes the change from onCreateDialog when the view is torn down.
            dialog?.window?.setDecorFitsSystemWindows(true)
        }
    }

    /**
     * Children are checked in a fixed order, and missingId is set before each lookup, so the
     * exception names the first absent view; for example, if action_cancel exists but
     * action_submit does not, the message names action_submit. input_content and title must exist,
     * though they are not passed to the binding.
     */
    override fun createBinding(): ViewBinding {
        val view: View =
                LayoutInflater.from(context)
                        .inflate(R.layout.dialog_news_custom_report, null, false)
        // id reported when a required child view is missing
        var missingId: Int = R.id.action_cancel
        val actionCancel: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.action_cancel)
        if (actionCancel != null) {
            missingId = R.id.action_submit
            val actionSubmit: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.action_submit)
            if (actionSubmit != null) {
                missingId = R.id.content
                val content: EditText? = ViewBindings.findChildViewById<EditText>(view, R.id.content)
                if (content != null) {
                    missingId = R.id.input_content
                    val inputContent: LinearLayout? =
                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.input_content)
                    if (inputContent != null) {
                        missingId = R.id.title
                        val title: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title != null) {
                            return EditTextBinding(
                                    view as ConstraintLayout,
                                    actionCancel,
                                    actionSubmit,
                                    content
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun setupViews() {
        (binding as EditTextBinding?)?.let { binding ->
            try {
                // The submit view starts disabled; afterTextChanged enables it once text is
                // present.
                binding.hintView.isEnabled = false
                binding.inputField.requestFocus()
                val imm =
                        binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Failures here are only printed, so the TextWatcher below is still attached.
                imm.showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
            }catch (e: Exception) {
                e.printStackTrace()
            }
            binding.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Fires when the edited span ends at the limit both before and after the
                    // change: start=500, count=0, after=0 gives 500 and 500 and shows the toast,
                    // while start=500, count=0, after=1 gives 501 and does not.
                    if (start + count == inputLimit && start + after == inputLimit) {
                        NewsUiUtils.showToast(getString(R.string.App_Report_Input_Limit))
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Reads the field itself rather than `s`; whitespace alone counts as
                    // non-empty.
                    binding.hintView.isEnabled =
                            !TextUtils.isEmpty(binding.inputField.text.toString())
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // After 100 ms the field is cleared on the main thread, which runs the watcher again
            // and leaves submit disabled. For cleared text of 500 chars, start=0, count=500,
            // after=0 gives 500 and 0, so no toast appears.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                withContext(Dispatchers.Main) {
                    binding.inputField.setText("")
                }
            }
        }
    }

    override fun setupListeners() {
        (binding as EditTextBinding?)?.let { binding ->
            binding.titleView.setOnDebouncedClickListener {
                // Cancel logs an event but submits nothing.
                if ("ai" == source) {
                    UpEventHelper.reportSimpleEvent("AI_Summary_Report_Custom_Cancel_Click")
                } else {
                    UpEventHelper.reportEventWithValue(
                        "Sum_NoneInterested_OthersInputDialog_Cancel_Click",
                        "From",
                        source
                    )
                }
                // A failure to hide the keyboard is printed, and the dialog is dismissed anyway.
                runCatching { hideKeyboard(this) }.onFailure {
                    it.printStackTrace()
                    it.message
                }
                dismiss()
            }
            //dialog提交按钮
            binding.hintView.setOnDebouncedClickListener {
                if ("ai" == source) {
                    UpEventHelper.reportSimpleEvent("AI_Summary_Report_Custom_Confirm_Click")
                    // This scope is not tied to the fragment, so the submission keeps running
                    // after the dismiss below; exceptions go to NewsCoroutines.exceptionLogger.
                    val factor =  Dispatchers.IO + NewsCoroutines.exceptionLogger
                    CoroutineScope(factor).launch {
                        submitAiReport(this@CustomReportDialog , binding);
                    }
                    runCatching { hideKeyboard(this@CustomReportDialog) }.onFailure {
                        it.printStackTrace()
                        it.message
                    }
                    dismiss()

                    // The follow-up dialog is shown through the parent fragment manager after this
                    // dialog is dismissed.
                    ReportDialogFragment.newInstance(ActionSourceType.REPORT).showDialog(parentFragmentManager)
                } else {
                    UpEventHelper.reportEventWithValue(
                            "Sum_NoneInterested_OthersInputDialog_Confirm_Click",
                            "From",
                            source
                    )
                    val factor = Dispatchers.IO + NewsCoroutines.exceptionLogger
                    CoroutineScope(factor).launch {
                        submitReport(
                                this@CustomReportDialog,
                                binding
                        )
                    }
                    runCatching { hideKeyboard(this@CustomReportDialog) }.onFailure {
                        it.printStackTrace()
                        it.message
                    }
                    dismiss()
                    ReportDialogFragment.newInstance(ActionSourceType.REPORT).showDialog(parentFragmentManager)
                }

            }
        }
    }

    /**
     * The insets listener is installed once the binding exists, since it needs the root view.
     */
    override fun onBindingReady() = setUpInsetsListener()

    fun setUpInsetsListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (binding as EditTextBinding?)?.let { binding ->
                binding.root.setOnApplyWindowInsetsListener { v, insets ->
                    val imeInsets = insets.getInsets(WindowInsets.Type.ime())
                    // Pads the bottom by the keyboard height so the input stays above the
                    // keyboard; returning the insets passes them on to the children unchanged.
                    v.setPadding(0, 0, 0, imeInsets.bottom)
                    insets
                }
            }
        }
    }
}
