/*
 * Moves the pager to the first tab, waits 500 ms, then refreshes the feed fragment. Any exception
 * in the first step, cancellation included, skips the refresh.
 */
package app.home

import app.binding.NewsFragmentBinding
import kotlinx.coroutines.delay

private suspend fun selectForYouJob(
    binding: NewsFragmentBinding,
    fragment: NewsFragment,
) {
    try {
        if (binding.pager.currentItem != 0) {
            binding.pager.setCurrentItem(0, false)
        }
        delay(500)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        val homeNewsFragment = fragment.getFeedFragment()
        homeNewsFragment?.refreshNews()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
