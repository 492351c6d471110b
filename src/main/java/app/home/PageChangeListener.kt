/*
 * Reacts to ViewPager2 page switches on the local main screen. It refreshes or looks up the page
 * being left, records the new page in a shared static, and refreshes the task dot when landing on
 * page 0. It then starts a weather update.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch

class PageChangeListener(
    private val fragment: MainLocalFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Read before it is overwritten below, so it still names the page being left.
        val lastPage = MainLocalFragment.currentPage
        if (lastPage == 0) {
            fragment.localFragment()
        } else {
            fragment.refreshPage(lastPage)
        }
        MainLocalFragment.currentPage = position
        if (position == 0) {
            val localFragment = fragment.localFragment()
            localFragment?.refreshTaskDot()
        }
        // The coroutine is cancelled when the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            ShowCurWeatherCoroutine(fragment).run()
        }
    }
}
