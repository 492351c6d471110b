package app.news.media

import com.google.android.material.tabs.TabLayout
import java.util.Objects

/**
 * Tab callbacks; only a checks its argument, b and c do nothing.
 */
internal class TabSelectionListener: TabLayout.d_2 {

    override fun a(tab: TabLayout.Tab) {
        Objects.requireNonNull(tab)
    }

    override fun b(tab: TabLayout.Tab) {

    }

    override fun c(tab: TabLayout.Tab) {

    }
}
