/*
 * A Runnable given to submitList that scrolls the list to position 0 only when b is true.
 */
package election

import app.selnetix.BaseNewsListFragment

// 列表提交完成后，按需滚回顶部
class ScrollToTopTask2(val b: Boolean, val newsFragment: BaseNewsListFragment) : Runnable {

	override fun run() {
		if (b) {
			try {
				newsFragment.binding?.newsList?.scrollToPosition(0)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
