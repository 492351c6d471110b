/*
 * Comment action menu offering copy, block or unblock, report user and report. The companion show
 * method creates an instance, stores the four callbacks and the user's id and name on it, and then
 * calls showDialog, so these values are set before the dialog is shown. Each option runs its
 * callback, if one is set, and then dismisses. Tapping the root dismisses without running any
 * callback.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.CommentMenuBinding
import app.util.BlockUserHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

class CommentMenuDialogFragment : BaseDialogFragment<ViewBinding>() {

    var userName: String = ""
    /**
     * Stays 0 until show sets it; BlockUserHelper checks it to choose between block and unblock
     * wording.
     */
    private var userId: Long = 0

    override fun createBinding(): ViewBinding {
        return CommentMenuBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        (binding as CommentMenuBinding?)?.apply {
            // A blocked user gets the unblock text and the cancel icon; otherwise the menu shows
            // the block text and the plain icon, both formatted with userName.
            if (BlockUserHelper.instance.isUserBlocked(userId)) {
                tvBlock.text = getString(R.string.App_UnblockUser_User, userName)
                ivBlockUser.setImageResource(R.drawable.block_user_cancel)
            } else {
                tvBlock.text = getString(R.string.App_BlockUser_User, userName)
                ivBlockUser.setImageResource(R.drawable.block_user)
            }
            tvReportUser.text = getString(R.string.App_ReportUser, userName)
        }
    }

    /**
     * The callbacks are nullable, so an instance made without show just dismisses on each option.
     */
    private var copyClick: (() -> Unit)? = null
    private var blockClick: (() -> Unit)? = null
    private var reportUserClick: (() -> Unit)? = null
    private var reportClick: (() -> Unit)? = null

    override fun setupListeners() {
        (binding as CommentMenuBinding?)?.apply {
            root.setOnDebouncedClickListener { dismiss() }
            llCopy.setOnDebouncedClickListener { copyClick?.invoke(); dismiss() }
            llBlockUser.setOnDebouncedClickListener { blockClick?.invoke(); dismiss() }
            llReportUser.setOnDebouncedClickListener { reportUserClick?.invoke(); dismiss() }
            llReport.setOnDebouncedClickListener { reportClick?.invoke(); dismiss() }
        }
    }


    companion object {
        fun show(
            fragmentManager: FragmentManager,
            userId: Long, userName: String,
            copyClick: () -> Unit,
            blockClick: () -> Unit,
            reportUserClick: () -> Unit,
            reportClick: () -> Unit
        ) {
            CommentMenuDialogFragment().apply {
               this.copyClick = copyClick
                this.blockClick = blockClick
                this.reportUserClick = reportUserClick
                this.reportClick = reportClick
                this.userName = userName
                this.userId = userId
                showDialog(fragmentManager)
            }
        }
    }
}
