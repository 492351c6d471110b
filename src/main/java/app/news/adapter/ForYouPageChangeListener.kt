/*
 * Syncs the owner's tab strip with a ViewPager2: on page selection it scrolls the strip to that
 * tab, moves the adapter's highlight and reports the tab state unless the owner suppresses
 * reporting.
 */
package app.news.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cards.ForyouFragment

class ForYouPageChangeListener(private val owner: ForyouHeaderHolder2) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        try {
            owner.forYouAdapter?.let { adapter ->
                if (adapter.itemCount > position) {
                    val recyclerView = owner.binding.recyclerView
                    recyclerView?.layoutManager?.smoothScrollToPosition(
                        recyclerView,
                        RecyclerView.State(),
                        position
                    )
                    // Both the old and the new row are redrawn with position as the payload, and
                    // the old row must be notified before selectedPosition is overwritten.
                    adapter.notifyItemChanged(adapter.selectedPosition, position)
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position, position)
                    if (!owner.suppressReport) {
                        ForyouFragment.setTabState(position)
                    }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
