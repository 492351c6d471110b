/*
 * Small menu for one notice offering push toggling and deletion. The icon and label reflect
 * notice.isOpenNotify, and each action dismisses the dialog before calling the callback passed to
 * the constructor.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.DialogNoticeListMoreBinding
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.Notice

/**
 * Defaults let the fragment be built with no arguments: an empty Notice and callbacks that do
 * nothing.
 */
class NoticeMoreDialog(val notice: Notice = Notice(),val onMuteClick: (Notice) -> Unit = {}, val onDelClick:(Notice)->Unit = {}) : BaseDialogFragment<DialogNoticeListMoreBinding>() {

    override fun createBinding(): DialogNoticeListMoreBinding {
        return DialogNoticeListMoreBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {

        binding?.run {
            // An open notify state offers cancelling push; a closed state offers enabling it.
            if (notice.isOpenNotify) {
                this.ivMute.setImageResource(R.drawable.icon_notice2)
                this.tvMute.setText(R.string.App_Content_Cancel_Push)
            } else {
                this.ivMute.setImageResource(R.drawable.icon_notice)
                this.tvMute.setText(R.string.App_Content_Push)
            }
            // Tapping the root area only dismisses, without calling either callback.
            this.clRootContent.setOnDebouncedClickListener{
                dismissDialog()
            }
            this.llMute.setOnDebouncedClickListener{
                dismissDialog()
                onMuteClick.invoke(notice)
            }
            this.llDel.setOnDebouncedClickListener{
                dismissDialog()
                onDelClick.invoke(notice)
            }

        }
    }


    // All click handling is wired in setupViews, so nothing is set up here.
    override fun setupListeners() {

    }

}
