/*
 * Schedule header row that tints its two cards from AppConfig2 colors once, at creation, and wires
 * the alarm button. The button reads scheduleItem at click time, so the caller must assign it for
 * each item.
 */
package app.election.detail

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionScheduleHeaderBinding
import app.config.AppConfig2
import app.util.ElectionAlarmHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.model.NewsModel

internal class ElectionScheduleHeaderViewHolder(val binding: ElectionScheduleHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * While null, an alarm tap does nothing; set it on every bind so recycled holders add the
     * alarm for the current item.
     */
    var scheduleItem: NewsModel.ElectionScheduleItem? = null

    init {
        // The config value is turned into an Int color resource id; a null value keeps the
        // layout's own card color.
        AppConfig2.getPrimaryCardColor()?.let {
            binding.cardPrimary.setCardBackgroundColor(ContextCompat.getColor(binding.root.context,it.toInt()))
        }
        AppConfig2.getSecondaryCardColor()?.let {
            binding.cardSecondary.setCardBackgroundColor(ContextCompat.getColor(binding.root.context,it.toInt()))
        }
        binding.btnAlarm.setOnDebouncedClickListener {
            scheduleItem?.let { s ->
                val c = binding.root.context
                if (c is FragmentActivity) {
                    val schedule = s.scheduleInfo
                    ElectionAlarmHelper.addAlarm(c, schedule)
                }
            }
        }
    }
}
