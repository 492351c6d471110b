/*
 * Opens ElectionScheduleDetailActivity with the given schedule and the item's from value when the
 * header card is tapped. It uses the holder's root context, must be a FragmentActivity, and
 * ignores the clicked view.
 */
package app.election.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import com.zaldatix.android.brivobex.ui.election.ElectionScheduleDetailActivity

internal class ElectionScheduleCardClickListener(
    private val holder: ElectionScheduleHeaderViewHolder,
    private val schedule: ElectionSchedule,
    private val scheduleItem: NewsModel.ElectionScheduleItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        val c = holder.binding.root.context
        if (c is FragmentActivity) {
            ElectionScheduleDetailActivity.start(c,schedule,scheduleItem.from)
        }
    }
}
