package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Dialog whose view comes from createBinding. bindData fills the views, then setupClickListeners
 * wires them. isShowing and isDismissed tell a popup queue whether the dialog is busy or done.
 */
abstract class BaseDialog<T : ViewBinding> : DialogFragment() {
    var binding: T? = null

    var isShowing = false
    var isDismissed = false

    abstract fun createBinding(): T
    abstract fun bindData()
    abstract fun setupClickListeners()

    fun applyTheme(styleRes: Int) {
        setStyle(STYLE_NORMAL, styleRes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
        setupClickListeners()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    open fun show(fragmentManager: FragmentManager) {
        // The class name is the fragment tag, as for BaseDialogFragment.
        try {
            show(fragmentManager, javaClass.name)
            isShowing = true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun dismissDialog() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        isDismissed = true
    }
}
