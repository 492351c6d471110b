/*
 * Rebuilds the city tabs of MainLocalFragment when the followed cities in
 * LocalFollowCityRepository no longer match the fragment's list. The comparison runs on the IO
 * dispatcher and the refresh on Main. After a refresh, a 200 ms delay passes before the pager
 * jumps to a chosen page and scrolling is enabled again.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import app.news.tag.LocalFollowCityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InitListenerCoroutine(
    private val fragment: MainLocalFragment
) {
    suspend fun run() {
        val isSame = withContext(Dispatchers.IO) { IsSameListCoroutine.run() }
        withContext(Dispatchers.Main) { ChangedListCoroutine(isSame, fragment).run() }
    }

    private class IsSameListCoroutine {
        companion object {
            fun run(): Boolean {
                val localList = LocalFollowCityRepository.getInstance().followList
                val mainList = MainLocalFragment.followCities
                // Same size, and each local item is equal to the fragment's item at the same position
                if (localList.size == mainList.size && localList.zip(mainList).all { (local, main) ->
                    local == main
                }) return true
                return false
            }
        }
    }

    private class ChangedListCoroutine(
        private val isSameList: Boolean,
        private val fragment: MainLocalFragment
    ) {
        fun run() {
            // Matching lists leave the tabs, selection and pager untouched.
            if (isSameList) return
            fragment.refreshCityTabs()
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                ViewPagerDelayCoroutine(fragment).run()
            }
        }

        private class ViewPagerDelayCoroutine(
            private val fragment: MainLocalFragment
        ) {
            suspend fun run() {
                delay(200)
                // Example: with 3 pages the selection is 1, the second page; with 0 or 1 page it
                // is 0.
                MainLocalFragment.selectedIndex =
                    if (fragment.getPagerAdapter().itemCount <= 1) 0 else 1
                withContext(Dispatchers.Main) {
                    ViewPagerScrollCoroutine(fragment).run()
                }
            }

            private class ViewPagerScrollCoroutine(
                private val fragment: MainLocalFragment
            ) {
                fun run() {
                    try {
                        fragment.binding?.let {
                            // The jump is not animated; with no binding nothing changes and
                            // scrolling is not re-enabled.
                            it.viewPager.setCurrentItem(MainLocalFragment.selectedIndex, false)
                            // Enabling scroll is posted to the pager, so it runs after the work
                            // already queued on that view, and it re-reads binding in case it was
                            // cleared meanwhile.
                            it.viewPager.post {
                                fragment.binding
                                    ?.apply {
                                        viewPager.enableScroll(true)
                                    }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
