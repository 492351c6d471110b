/*
 * Shows a ban-appeal prompt and first reports a show event tagged with source. The caller sets
 * source, banDays and banStartTime before the views are set up. The title depends on the value
 * AppHelper.getRemainingDays returns for banDays and banStartTime. OK opens BanAppealActivity with
 * the same source, and both buttons close the dialog.
 */
package ui.dialog

import android.view.LayoutInflater
import app.base.BaseDialogFragment
import app.binding.ItemTextsBinding
import app.util.AppHelper
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.home.notice.BanAppealActivity
import java.util.Calendar

class BanAppealDialog : BaseDialogFragment<ItemTextsBinding>() {
    var source = ""
    var banDays :Int? = null
    var banStartTime :Long? = null

    override fun createBinding(): ItemTextsBinding {
        return ItemTextsBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
    }

    override fun setupViews() {
        UpEventHelper.reportEventWithValue(
            "UserBlocked_Appeal_Show",
            "From",
            source
        )

        val bindView = this.binding ?: return

        // A result of 0 closes the dialog at once, before the buttons are wired. -1 shows a fixed
        // message, and any other value puts the ban start date into the title.
        when (AppHelper.getRemainingDays(banDays, banStartTime)) {
            -1 -> bindView.tvBannedTipTitle.setText(R.string.App_UserBlocked_Mention2)
            0 -> {
                dismiss()
            }
            else -> {
                val date = Calendar.getInstance()
                // A null start time falls back to now, so the date shown is today's.
                date.timeInMillis = banStartTime ?: System.currentTimeMillis()

                val year = date.get(Calendar.YEAR)
                // Calendar.MONTH counts from 0, so a March start reads 2 here and is shown as 3.
                val month = date.get(Calendar.MONTH) + 1
                val day = date.get(Calendar.DAY_OF_MONTH)

                val mentionWithDate = bindView.tvBannedTipTitle.context.getString(
                    R.string.App_UserBlocked_Mention1,
                    year.toString(), month.toString(), day.toString(),
                    bindView.tvBannedTipTitle.context.getString(
                        R.string.App_UserBlocked_Appeal1
                    )
                )

                bindView.tvBannedTipTitle.text = mentionWithDate
            }
        }

        bindView.btnOk.setOnDebouncedClickListener {
            BanAppealActivity.launch(requireActivity(), source)
            // Cleared before dismiss() so no listener stored on the dialog stays set for this
            // close.
            this.dismissListener = null
            dismiss()
        }

        bindView.btnCancle.setOnDebouncedClickListener {
            this.dismissListener = null
            dismiss()
        }
    }
}
