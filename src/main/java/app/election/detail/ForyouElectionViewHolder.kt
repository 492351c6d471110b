/*
 * Binds the for-you election card from a list of schedules. The first schedule fills the card's
 * own header fields, and each later one becomes an inflated row in scheduleContainer. Card colors
 * come from AppConfig2 once per holder, while bind rebuilds the rows on every call. With an empty
 * list the container is cleared but the header keeps its previous text. Taps on the card and on
 * each extra row lead to ElectionActivity.
 */
package app.election.detail

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionScheduleItemBinding
import app.binding.ForyouElectionBinding
import app.config.AppConfig2
import app.util.DateHelper
import app.util.gone
import app.util.setOnDebouncedClickListener
import app.util.visible
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel

internal class ForyouElectionViewHolder(val binding: ForyouElectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        AppConfig2.getPrimaryCardColor()?.let {
            binding.cardPrimary.setCardBackgroundColor(ContextCompat.getColor(binding.root.context,it.toInt()))
        }
        AppConfig2.getSecondaryCardColor()?.let {
            binding.cardSecondary.setCardBackgroundColor(ContextCompat.getColor(binding.root.context,it.toInt()))
        }
    }

    fun bind(item: NewsModel.ForyouElectionScheduleItem) {
        // Clearing first stops rows from earlier binds piling up when the holder is recycled.
        binding.scheduleContainer.removeAllViews()

        item.scheduleInfos.forEachIndexed { index, schedule ->
            if (index == 0){
                binding.title.text = schedule.title
                if (TextUtils.isEmpty(schedule.desc)) {
                    binding.desc.gone()
                } else {
                    binding.desc.visible()
                    binding.desc.text = schedule.desc
                }
                // startTime is multiplied by 1000, so seconds become milliseconds before
                // DateHelper picks a month string resource.
                binding.startTime.text = binding.root.context.getString(DateHelper.getMonthRes2(schedule.startTime * 1000))
                binding.scheduleDay.text = schedule.scheduleDay
                // In-progress shows the status label and hides the alarm button, while future
                // hides both. If neither flag is set, these views keep the state left by an
                // earlier bind.
                if (schedule.isProcess) {
                    binding.status.visible()
                    binding.btnAlarm.gone()
                    binding.status.text = binding.root.context.getString(R.string.App_InProgress)
                    binding.status.setTextColor(binding.root.context.getColor(R.color.c5))
                }
                if (schedule.isFuture) {
                    binding.status.gone()
                    binding.btnAlarm.gone()
                }
                binding.root.setOnDebouncedClickListener(ElectionOpenClickListener(this))
            } else {
                // Inflated without a parent, so the row root's layout attributes are dropped and
                // addView supplies default layout params.
                val view =
                    LayoutInflater.from(binding.root.context)
                        .inflate(R.layout.item_election_schedule2, null, false)
                var b = ElectionScheduleItemBinding.bind(view)

                b.scheduleName.text = schedule.title
                if (TextUtils.isEmpty(schedule.desc)) {
                    b.desc.gone()
                } else {
                    b.desc.visible()
                    b.desc.text = schedule.desc
                }
                // The row listener receives this holder so the launch uses the card's context.
                b.root.setOnDebouncedClickListener(ElectionScheduleItemClickListener(b,this))
                binding.scheduleContainer.addView(b.root)
            }
        }
    }
}
