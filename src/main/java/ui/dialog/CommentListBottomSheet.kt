/*
 * Hosts a comment list in a bottom sheet whose content is fixed at two-thirds of the screen
 * height. The caller sets contentType, contentId and showInput before the view is created, because
 * the lazy commentFragment reads them on its first access in onViewCreated. onCreateView builds
 * the binding that onViewCreated uses for the title text and close button. A list fragment
 * restored by the child FragmentManager is reused and gets a fresh callback pointing at this
 * sheet.
 */
package ui.dialog

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.comment.CommentListFragment
import app.binding.DialogCommentListBottomBinding
import display.ScreenUtil
import app.util.setOnDebouncedClickListener
import app.worker.DispatchRunnable

class CommentListBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView succeeds, so later uses go through safe calls.
     */
    var binding: DialogCommentListBottomBinding? = null
    var contentType = 0
    var contentId: Long = -1
    var showInput = false

    /**
     * Built once on first access, capturing the three fields as they are at that moment; changing
     * them afterwards does not affect a fragment already created.
     */
    val commentFragment = lazy {
        CommentListFragment.newInstance(contentType = contentType, contentId = contentId, showInput = showInput).apply {
            titleCallback = CommentCountCallback(this@CommentListBottomSheet)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_comment_list_bottom,
            container,
            false
        )
        // missingId is advanced before each lookup, so the exception names the first view that was
        // not found.
        var missingId = R.id.action_close
        val actionClose: CardView? = ViewBindings.findChildViewById(view, R.id.action_close)
        if (actionClose != null) {
            missingId = R.id.fly
            val fly: FrameLayout? = ViewBindings.findChildViewById(view, R.id.fly)
            if (fly != null) {
                missingId = R.id.tv_comment_count
                val tvCommentCount: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_comment_count)
                if (tvCommentCount != null) {
                    val root = view as LinearLayout
                    binding = DialogCommentListBottomBinding(root, actionClose, fly, tvCommentCount)
                    // Height is multiplied before the integer division, e.g. a 2400 px screen
                    // gives 2400 * 2 / 3 = 1600 px.
                    root.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getScreenHeight() * 2 / 3
                    )
                    return binding?.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()

        // Posted to the view's message queue, so it runs after onStart returns rather than inside
        // it.
        view?.post(DispatchRunnable(this, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val restored = childFragmentManager.findFragmentById(R.id.fly)
        // Null means no fragment sits in the container yet, so the list is added;
        // commitAllowingStateLoss lets the commit go through even after state was saved.
        if (restored == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fly, commentFragment.value).commitAllowingStateLoss()
        } else if (restored is CommentListFragment) {
            // A list restored after recreation has lost its callback, so it is hooked up again.
            restored.titleCallback = CommentCountCallback(this)
        }
        binding?.tvCommentCount?.setText(R.string.App_Comment)
        binding?.actionClose?.setOnDebouncedClickListener {
            dismiss()
        }
    }

    /**
     * Applies the BottomSheetDialog style to the dialog this fragment creates.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }
}
