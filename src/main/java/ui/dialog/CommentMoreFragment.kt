/*
 * A menu for one comment or reply that offers copy and delete. Copy puts the comment text on the
 * clipboard and closes the menu. Delete first asks for confirmation, then hands this fragment to
 * DelCommentWork inside the activity's lifecycle scope. The constructor values that identify the
 * target are internal, as are the database and a lazily created loading dialog, so code in the
 * same module that holds the fragment can reach them.
 */
package ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.base.DismissListener
import app.binding.DelCommentDialogBinding
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import app.util.NewsUiUtils.showToastResource
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.launch

/**
 * Every argument has a default, so the fragment can be built with no arguments; it then acts on
 * zero ids, an empty News and an empty text.
 */
class CommentMoreFragment(
    internal val objType: Int = 0,
    internal val news: News = News(),
    internal val commentId: Long = 0,
    internal val replyId: Long = 0,
    private val content: String = "" // 评论内容
) : BaseDialogFragment<DelCommentDialogBinding>() {
    /**
     * Created only on first access, so a session that only copies never builds it.
     */
    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun createBinding(): DelCommentDialogBinding {
        return DelCommentDialogBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Obtained from the application context when the fragment is constructed, so it does not
     * depend on the fragment being attached.
     */
    private val db = NewsDb.getDatabase(NewsApplication.getContext())

    /** The database under the name the delete work reads. */
    internal val appDatabase: NewsDb
        get() = db
    override fun setupViews() {
        binding?.apply {
            contentLayout.setOnDebouncedClickListener { dismiss() }
            copyLayout.setOnDebouncedClickListener {
                UpEventHelper.reportSimpleEvent("Comment_More_Copy")
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is left blank; only the comment text is placed on the clipboard.
                val clip = ClipData.newPlainText("", content)
                clipboard.setPrimaryClip(clip)
                showToastResource(R.string.App_Share_Copied)
                dismiss()
            }
            deleteLayout.setOnDebouncedClickListener {
                ConfirmDialog(
                    title = R.string.App_Comment_delete,
                    content = R.string.App_Comment_Suredelete,
                    yesListener = {
                        requireActivity().lifecycleScope.launch {
                            DelCommentWork(this@CommentMoreFragment).delComment()
                        }
                    }, dismissListener = object : DismissListener {
                        override fun dismiss() {
                            // Closing the confirmation dialog also closes this menu.
                            this@CommentMoreFragment.dismissDialog()
                        }
                    }).show(parentFragmentManager)
            }
        }
    }

    override fun setupListeners() {

    }
    
}
