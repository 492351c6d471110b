/*
 * Taps on the for-you election card open ElectionActivity with defaults, but only when the
 * holder's root context is a FragmentActivity.
 */
package app.election.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zaldatix.android.brivobex.ui.election.ElectionActivity

internal class ElectionOpenClickListener(private val holder: ForyouElectionViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        val c = holder.binding.root.context
        if (c is FragmentActivity) {
            ElectionActivity.startWithDefaults(c)
        }
    }
}
