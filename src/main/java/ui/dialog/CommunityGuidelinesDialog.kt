/*
 * Shows the community guidelines as one text block and wires three taps: the root closes, agree
 * closes and then runs agreeListener, and view-all opens the full guidelines screen before
 * closing. Agreeing clears dismissListener before dismiss() runs, so any close callback set
 * through the setters is dropped on that path. The close setters all write the same
 * dismissListener, so the last one called replaces the others.
 */
package ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import app.base.BaseDialogFragment
import app.base.DismissListener
import app.binding.ThreeTextBinding
import app.util.UpEventHelper as Analytics
import app.util.setOnDebouncedClickListener
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.comment.AllCommunityGuidelinesActivity
import com.tencent.mmkv.MMKV

class CommunityGuidelinesDialog : BaseDialogFragment<ViewBinding>() {
    
    /** 同意按钮 */
    var agreeListener: (() -> Unit)? = null
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
    
    override fun createBinding(): ViewBinding =
        ThreeTextBinding.inflate(LayoutInflater.from(context))
    
    /**
     * Each part is followed by a newline, so the text ends with a trailing newline; only the first
     * part is formatted, with the app name.
     */
    override fun setupViews() {
        (binding as ThreeTextBinding?)?.tvContent?.text = getString(R.string.App_Comment_guidenew, getString(R.string.App_Name))
            .plus("\n")
            .plus(getString(R.string.App_Comment_guidenew_Including))
            .plus("\n")
            .plus(getString(R.string.App_Comment_Violencecrime))
            .plus("\n")
            .plus(getString(R.string.App_Comment_abusevulgarity))
            .plus("\n")
            .plus(getString(R.string.App_Comment_hatespeech))
            .plus("\n")
            .plus(getString(R.string.App_Comment_fraudspan))
            .plus("\n")
            .plus(getString(R.string.App_Comment_Safe))
            .plus("\n")
    }
    
    override fun setupListeners() {
        // Reported before the binding check, so the show event is logged even when there is no
        // binding.
        Analytics.reportSimpleEvent("CommunityGuideline_Show")
        // A null binding returns here with no listeners attached.
        val binding = (binding as ThreeTextBinding?) ?: return
        
        binding.root.setOnDebouncedClickListener {
            dismiss()
        }
        
        binding.tvAgree.setOnDebouncedClickListener {
            // Cleared first so that dismissing after agreeing does not leave the close callback
            // set.
            dismissListener = null
            Analytics.reportSimpleEvent("CommunityGuideline_Yes_Click")
            dismiss()
            // Runs after dismiss(), so the callback sees the dialog already closing.
            agreeListener?.invoke()
        }
        
        binding.tvViewAll.setOnDebouncedClickListener {
            Analytics.reportSimpleEvent("CommunityGuideline_SeeWeb_Click")
            
            activity?.let {
                // Defaults to false, and a failed read leaves it false.
                var agree = false
                try {
                    agree = MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                } catch (e: Exception) {
                    e.toString()
                }
                // Passes true when the user has not yet agreed.
                AllCommunityGuidelinesActivity.start(it, !agree)
                dismiss()
            }
        }
        
    }
    
    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    fun setOnDismissListener(listener: () -> Unit): CommunityGuidelinesDialog {
        dismissListener = DismissListener(listener)
        return this
    }

    /** Setters in the call form the post screen uses (agree, and closing without agreeing). */
    @JvmName("setAgreeAction")
    fun setAgreeListener(listener: () -> Unit): CommunityGuidelinesDialog {
        agreeListener = listener
        return this
    }

    /**
     * Same as setOnDismissListener, so it overwrites any listener set by setCancelCallback.
     */
    fun setCloseListener(listener: () -> Unit): CommunityGuidelinesDialog = setOnDismissListener(listener)

    fun setCancelCallback(listener: () -> Unit): CommunityGuidelinesDialog = setOnDismissListener(listener)
}
