/*
 * Feeds the user home pager two pages, both UserReactionAndPostFragment for the same user id from
 * the activity. They differ only in the first argument passed to newInstance, 0 or 1.
 */
package app.userhome

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import app.newscontent.UserReactionAndPostFragment

class UserHomePageAdapter(
    private val activity: UserHomePageActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        // Fixed at two pages, so createFragment is only asked for positions 0 and 1.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls back to the same fragment as position 0.
        when (position) {
            0 -> return UserReactionAndPostFragment.newInstance(
                0,
                UserHomePageActivity.getUserId(activity)
            )

            1 -> return UserReactionAndPostFragment.newInstance(
                1,
                UserHomePageActivity.getUserId(activity)
            )

            else -> return UserReactionAndPostFragment.newInstance(
                0,
                UserHomePageActivity.getUserId(activity)
            )
        }
    }
}
