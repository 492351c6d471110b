/*
 * Shows a bottom prompt asking the user to allow notifications, with art and text picked by an
 * ActionSourceType passed in the arguments. Before showing, showDialog checks three conditions:
 * notifications already allowed, the LOCAL variant already shown once, or a prompt already shown
 * today. If any holds, it notifies resultCallback and dismissListener instead of showing. After a
 * show it writes the LOCAL flag and the show time to MMKV for these checks. setupViews fills the
 * content, setupListeners wires the taps, and onDismiss reports whether the card was tapped.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.MediaCardBinding
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.tencent.mmkv.MMKV
import app.notice.permission.FragmentResultLauncherProvider
import app.notice.permission.NoticePermissionGuide
import app.util.DateHelper
import app.util.PermissionUtils
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

class ReportDialogFragment : BaseDialogFragment<ViewBinding>() {
    /**
     * Read from the "arg_type" ordinal in both showDialog and setupViews, because showDialog runs
     * before the view is built.
     */
    private var noticeType: ActionSourceType? = null

    companion object Factory {
        /** The companion under the name some callers reach it by. */
        val factory: Factory get() = this

        fun newInstance(noticeTipEnum: ActionSourceType): ReportDialogFragment = create(noticeTipEnum)

        fun create(noticeTipEnum: ActionSourceType): ReportDialogFragment {
            val fragment = ReportDialogFragment()
            val args = Bundle()
            // The enum is stored by ordinal, so reordering ActionSourceType entries changes which
            // variant a saved argument maps to.
            args.putInt("arg_type", noticeTipEnum.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called with no argument when showDialog skips the prompt, and with !allowed from onDismiss.
     */
    var resultCallback: ResultCallback? = null
    private var permissionHelper: NoticePermissionGuide? = null

    /**
     * Set only when the card is tapped and reset just before each show, so onDismiss can tell an
     * accept tap from any other close.
     */
    private var allowed = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes true when the dialog closed without a card tap, for example through the close
        // button or a tap on the root.
        resultCallback?.onChanged(!allowed)
    }

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_notice_permission_tip, null, false)
        // The dialog_notice_permission_tip layout is bound with MediaCardBinding; setupViews and
        // setupListeners cast binding back to that type.
        return MediaCardBinding.bind(view)
    }

    override fun setupViews() {
        noticeType =
            ActionSourceType.values()[arguments?.getInt("arg_type") ?: 0]

        if (noticeType == null) return
        context?.let {
            // The guide gets dismiss as its callback and the "BottomPop" tag; it is only built
            // when a context exists, so permissionHelper can remain null.
            permissionHelper =
                NoticePermissionGuide(
                    it,
                    childFragmentManager,
                    { dismiss() },
                    "BottomPop",
                    FragmentResultLauncherProvider(this)
                )
        }

        (binding as MediaCardBinding?)?.let { binding ->
            noticeType?.let {
                // Each variant sets its own emoji drawable, title and description; every title
                // gets the same eight-space prefix, and TOPIC_FREQ and RECOMMEND share the trumpet
                // drawable.
                when (it) {
                    ActionSourceType.LOCAL -> {
                        binding.ivEmoji.setImageResource(R.drawable.emoji_mail)
                        binding.tvTitle.text =
                            "        " + getString(R.string.App_Notification_NewTip13)
                        binding.tvDesc.text = getString(R.string.App_Notification_NewTip14)
                    }

                    ActionSourceType.NEW -> {
                        binding.ivEmoji.setImageResource(R.drawable.emoji_finger)
                        binding.tvTitle.text =
                            "        " + getString(R.string.App_Notification_NewTip1)
                        binding.tvDesc.text = getString(R.string.App_Notification_NewTip2)
                    }

                    ActionSourceType.TOPIC -> {
                        binding.ivEmoji.setImageResource(R.drawable.emoji_chat)
                        binding.tvTitle.text =
                            "        " + getString(R.string.App_Notification_NewTip3)
                        binding.tvDesc.text = getString(R.string.App_Notification_NewTip4)
                    }

                    ActionSourceType.TOPIC_FREQ -> {
                        binding.ivEmoji.setImageResource(R.drawable.emoji_trumpet)
                        binding.tvTitle.text =
                            "        " + getString(R.string.App_Notification_NewTip5)
                        binding.tvDesc.text = getString(R.string.App_Notification_NewTip6)
                    }

                    ActionSourceType.COLLECT -> {
                        binding.ivEmoji.setImageResource(R.drawable.emoji_bell)
                        binding.tvTitle.text =
                            "        " + getString(R.string.App_Notification_NewTip7)
                        binding.tvDesc.text = getString(R.string.App_Notification_NewTip8)
                    }

                    ActionSourceType.HIS -> {
                        binding.ivEmoji.setImageResource(R.drawable.emoji_gft)
                        binding.tvTitle.text =
                            "        " + getString(R.string.App_Notification_NewTip9)
                        binding.tvDesc.text = getString(R.string.App_Notification_NewTip10)
                    }

                    ActionSourceType.LOCATION -> {
                        binding.ivEmoji.setImageResource(R.drawable.emoji_position)
                        binding.tvTitle.text =
                            "        " + getString(R.string.App_Notification_NewTip11)
                        binding.tvDesc.text = getString(R.string.App_Notification_NewTip12)
                    }

                    ActionSourceType.RECOMMEND -> {
                        binding.ivEmoji.setImageResource(R.drawable.emoji_trumpet)
                        binding.tvTitle.text =
                            "        " + getString(R.string.App_Notification_NewTip15)
                        binding.tvDesc.text = getString(R.string.App_Notification_NewTip16)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun setupListeners() {
        (binding as MediaCardBinding?)?.let { bl ->
            bl.ivClose.setOnDebouncedClickListener {
                //关闭按钮
                dismiss()
            }
            bl.root.setOnDebouncedClickListener {
                dismiss()
            }

            // allowed is set before the guide is asked to accept, so it is already true if the
            // guide's dismiss callback closes the dialog and onDismiss runs.
            bl.card.setOnDebouncedClickListener {
                try {
                    allowed = true
                    UpEventHelper.reportEventWithValue(
                        "AllowNotice_Permission_Click", "location", "BottomPop"
                    )
                    permissionHelper?.acceptNotice()
                } catch (e: Throwable) {
                    ActivityLifecycleListener.skipPushTask = false
                    e.message
                }
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        noticeType =
            ActionSourceType.values()[arguments?.getInt("arg_type") ?: 0]
        // Each early return below skips the dialog but still notifies resultCallback and
        // dismissListener, so the caller's flow carries on as if the prompt had closed.
        if (PermissionUtils.canShowNotifications(NewsApplication.getAppContext())) {
            resultCallback?.onChanged()
            dismissListener?.dismiss()
            return
        }

        // LOCAL is shown at most once: the flag written after a show makes every later LOCAL
        // request stop here. A read error counts as not yet shown.
        if (noticeType == ActionSourceType.LOCAL) {
            val hasDone = try {
                MMKV.defaultMMKV().decodeBool("mmkv_key_show_local_done", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (hasDone) {
                resultCallback?.onChanged()
                dismissListener?.dismiss()
                return
            }
        }

        // A missing key or a read error both give 0, so a first run does not count as shown today.
        // For example, if a prompt was shown at 09:00 and is requested again at 18:00 the same
        // day, isSameDay is true and the prompt is skipped.
        val oldTime = try {
            MMKV.defaultMMKV().decodeLong("mmkv_key_show_notice_tip_dialog_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val newTime = System.currentTimeMillis()
        val oldFTime = DateHelper.formatDateTimeFull(oldTime)
        val newFTime = DateHelper.formatDateTimeFull(newTime)
        if (DateHelper.isSameDay(oldTime, newTime)) {
            resultCallback?.onChanged()
            dismissListener?.dismiss()
            return
        }

        // Reset before showing so a reused instance does not carry over an earlier accept.
        allowed = false
        super.showDialog(fragmentManager)
        UpEventHelper.reportEventWithValue(
            "AllowNotice_Permission_Show", "location", "BottomPop"
        )

        // 记录展示了本地
        if (noticeType == ActionSourceType.LOCAL) {
            try {
                MMKV.defaultMMKV().encode("mmkv_key_show_local_done", true)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Recorded after every show, for every type; this time drives the once-per-day check
        // above.
        val showTime = System.currentTimeMillis()
        val showTimeStr = DateHelper.formatDateTimeFull(showTime)
        try {
            MMKV.defaultMMKV().encode("mmkv_key_show_notice_tip_dialog_time", showTime)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
