/*
 * A two-option report menu. The companion show receives one callback for reporting the user's
 * header and one for reporting the name. Tapping either text runs its callback and then closes the
 * dialog, while tapping the background only closes it. The binding is built by hand from the
 * inflated layout.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.SimpleTextBinding
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

/**
 * define report user dialog
 */
class ReportUserDialog : BaseDialogFragment<SimpleTextBinding>() {
    /**
     * These are plain properties set after construction, so a dialog recreated without the factory
     * has null callbacks and only closes on tap.
     */
    var onHeaderClick: (() -> Unit)? = null
    var onNameClick: (() -> Unit)? = null


    companion object ReportDialogFactory {
        fun show(
            fragmentManager: FragmentManager,
            reportUserHeader: () -> Unit,
            reportUserName: () -> Unit
        ) {
            ReportUserDialog().apply {
                onHeaderClick = reportUserHeader
                onNameClick = reportUserName
            }.show(fragmentManager)
        }
    }

    override fun createBinding(): SimpleTextBinding {
        // The layout is inflated with no parent, so no container layout params are applied to its
        // root.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_report_user, null, false)
        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val reportHeader = view.findViewById<AppCompatTextView>(R.id.tv_report_header)
            ?: missingView(R.id.tv_report_header)
        val reportName = view.findViewById<AppCompatTextView>(R.id.tv_report_name)
            ?: missingView(R.id.tv_report_name)
        // The cast assumes the layout's root is a ConstraintLayout; the header view and the name
        // view become textOne and textTwo, in that order.
        return SimpleTextBinding(
            view as ConstraintLayout,
            reportHeader,
            reportName
        )
    }

    override fun setupViews() {
        binding?.apply {
            root.setOnDebouncedClickListener{ dismiss() }
            textOne.setOnDebouncedClickListener {
                onHeaderClick?.invoke()
                dismiss()
            }
            textTwo.setOnDebouncedClickListener {
                onNameClick?.invoke()
                dismiss()
            }
        }
    }

    override fun setupListeners() {

    }
}
