/*
 * Supplies the two pages of a ViewPager2 for the media screen. Each page is a fragment built from
 * the activity's mediaId and media type, and the type falls back to 0 while media is null.
 */
package app.news.media

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity

class MediaPagerAdapter(private val activity: SelneTixActivity, fm: FragmentManager, lifecycle: Lifecycle)
    : FragmentStateAdapter(fm, lifecycle) {


    override fun createFragment(position: Int): Fragment {

        // Position 1 yields MediaNewsFragment. Position 0 and every other position yield
        // SelneTixFragment.
        return when (position) {
            // The activity's values are read each time a fragment is created, not when the adapter
            // is built.
            0 -> SelneTixFragment.newInstance(activity.mediaId, activity.media?.mediaType?: 0)
            1 -> MediaNewsFragment.newInstance(activity.mediaId, activity.media?.mediaType?: 0)
            else -> SelneTixFragment.newInstance(activity.mediaId, activity.media?.mediaType?: 0)
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
