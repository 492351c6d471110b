/*
 * Opens ElectionActivity with defaults when a secondary schedule row is tapped. It checks that the
 * row's context is a FragmentActivity, then launches with the parent holder's context.
 */
package app.election.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.ElectionScheduleItemBinding
import com.zaldatix.android.brivobex.ui.election.ElectionActivity

internal class ElectionScheduleItemClickListener(private val binding: ElectionScheduleItemBinding, private val holder: ForyouElectionViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        if (binding.root.context is FragmentActivity) {
            val c = holder.binding.root.context
            ElectionActivity.startWithDefaults(c as FragmentActivity)
        }
    }
}
