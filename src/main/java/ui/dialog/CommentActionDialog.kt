/*
 * Offers copy and delete actions for one item identified by objId and objType, with content as the
 * text to copy. Tapping the root area closes the dialog, and copy puts content on the clipboard
 * and then closes it. Delete opens a ConfirmDialog whose title and message depend on whether
 * objType is the post type. The lazily created loadingDialog is shared with DelUserContentJob,
 * which shows and hides it around the delete request.
 */
package ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import app.base.BaseDialogFragment
import app.binding.DelCommentDialogBinding
import app.util.setOnDebouncedClickListener
import app.util.showToast
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.ObjTypeEnum

class CommentActionDialog(val objId: Long = 0, val objType: Int = 0, val content: String = "") :
    BaseDialogFragment<DelCommentDialogBinding>() {
    init {
        NewsDb.getDatabase(NewsApplication.appContext)
    }

    val loadingDialog by lazy { LoadingDialog() }
    override fun createBinding(): DelCommentDialogBinding {
        return DelCommentDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
        binding?.run {
            clRootContent.setOnDebouncedClickListener {
                dismiss()
            }

            // Every objType other than the post type falls to the second text.
            if (objType == ObjTypeEnum.Post.type) {
                tipText.setText(R.string.App_Comment_delete1)
            } else {
                tipText.setText(R.string.App_Post_22)
            }

            llCopy.setOnDebouncedClickListener {
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("", content)
                clipboardManager.setPrimaryClip(clipData)
                showToast(R.string.App_Share_Copied)
                dismiss()
            }
            llDel.setOnDebouncedClickListener {
                // Inside this block content is the message string resource id, shadowing the
                // constructor's content text.
                val (title, content) = if (objType == ObjTypeEnum.Post.type) {
                    R.string.App_Comment_delete1 to R.string.App_Comment_Suredelete1
                } else {
                    R.string.App_Post_22 to R.string.App_Comment_Suredelete
                }
                val dlg = ConfirmDialog(
                    title,
                    content,
                    yesListener = ActivityLaunchAction(this@CommentActionDialog),
                    dismissListener = DismissAction(this@CommentActionDialog)
                )
                // Uses parentFragmentManager, which throws if this dialog is no longer attached to
                // a fragment manager.
                dlg.show(parentFragmentManager)
            }
        }

    }

    override fun setupViews() {

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
