package app.home

import androidx.viewpager2.widget.ViewPager2

/** The city pager's adapter, as InitListenerCoroutine reads it. */
internal fun MainLocalFragment.getPagerAdapter() = pagerAdapter

/** Lets (true) or stops (false) the user swiping the pager. */
fun ViewPager2.enableScroll(enable: Boolean) {
    isUserInputEnabled = enable
}
