/*
 * Tab listener that ignores every tab event.
 */
package app.news.media

import com.google.android.material.tabs.TabLayout
import java.util.Objects

internal class TabSelectionListener: TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Throws NullPointerException if Java code passes a null tab.
        Objects.requireNonNull(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
