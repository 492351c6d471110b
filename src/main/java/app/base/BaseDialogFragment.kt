package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Base dialog with a view from createBinding. binding is non-null only between onCreateView and
 * onDestroyView.
 */
abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    var binding: T? = null

    var dismissListener: DismissListener? = null

    var isLoaded = false
    var isVisibleToUser = false

    var isRecreated = false

    var originalStatusBarColor = 0

    val recreateShowKey = "recreate_show"

    /** Set once the dialog has been dismissed; a popup queue skips it then. */
    var isDismissed = false

    /** Whether the dialog is already added to a fragment manager. */
    val isAttached: Boolean get() = isAdded

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog closes on an outside touch or on back.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.DialogTheme)
        try {
            // Both a missing bundle and a missing key give false.
            isRecreated = savedInstanceState?.getBoolean(recreateShowKey, false) ?: false
            // A restored dialog that was not flagged for re-showing is closed again
            if (savedInstanceState != null && !isRecreated) {
                dismiss()
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        onBindingReady()
        return binding?.root
    }

    /**
     * Called after the binding is created, before its root view is returned.
     */
    open fun onBindingReady() {}

    override fun onDestroyView() {
        // Cleared here so the binding does not outlive the dialog's view.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDismissed = true
        val activity = activity
        if (activity != null) {
            val color = originalStatusBarColor
            // A stored 0 means no colour is restored, so an originally transparent status bar is
            // also left as is.
            if (color != 0) {
                val window = activity.window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = color
            }
        }
        // The listener runs even when no activity is attached.
        dismissListener?.dismiss()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Whatever isRecreated holds is saved, and onCreate closes the restored dialog when it is
        // false.
        outState.putBoolean(recreateShowKey, isRecreated)
    }

    abstract fun createBinding(): T
    abstract fun setupViews()
    abstract fun setupListeners()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity != null) {
            // The colour is captured before it is made transparent, so onDismiss can put it back.
            originalStatusBarColor = activity.window.statusBarColor
        }
        val window = activity?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT

        // Subclasses set up views before listeners, and only after the binding and status bar are
        // ready.
        setupViews()
        setupListeners()
    }

    open fun showDialog(fragmentManager: FragmentManager) {
        // The class name is used as the fragment tag.
        show(fragmentManager, javaClass.toString())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // All failures are swallowed, so callers get no signal whether the dialog was shown.
        try {
            val transaction = manager.beginTransaction()
            // Removing first lets an instance that is already added be added again. The state-loss
            // commits still run after the host has saved its state.
            transaction.remove(this).commitNowAllowingStateLoss()
            try {
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
            } catch (e: Throwable) {
            }
        } catch (e: Throwable) {
        }
    }

    /** Closes the dialog, also after the host has saved its state; failures are swallowed. */
    fun dismissDialog() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    open fun show(fragmentManager: FragmentManager) = showDialog(fragmentManager)

    fun showDialog(fragmentManager: FragmentManager, onDismiss: DismissListener) =
        show(fragmentManager, onDismiss)

    fun show(fragmentManager: FragmentManager, onDismiss: DismissListener) {
        // This replaces any earlier listener.
        dismissListener = onDismiss
        show(fragmentManager)
    }

    /** Sets the dialog's theme, in the normal style. */
    fun setDialogTheme(styleRes: Int) {
        setStyle(STYLE_NORMAL, styleRes)
    }

    fun applyTheme(styleRes: Int) = setDialogTheme(styleRes)

    /** DialogFragment's dismiss pair: true allows state loss, false dismisses normally. */
    fun setDismissFlags(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** Whether back and outside taps may close the dialog. */
    fun setDismissEnabled(enabled: Boolean) {
        isCancelable = enabled
    }

    fun closeDialog() = dismissDialog()

    /** Shows the dialog; subclasses that show only once override it with their own check. */
    open fun showIfFirstTime(fragmentManager: FragmentManager) = showDialog(fragmentManager)

    /** The binding under the name some dialogs read it by. */
    val viewBinding: T?
        get() = binding
}
