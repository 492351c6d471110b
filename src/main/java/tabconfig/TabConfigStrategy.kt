package tabconfig

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.mycontent.UserContentFragment

/**
 * Tab titles for a pager's tabs; kind picks the owner: 5 is UserContentFragment, whose pages are
 * the user's posts, comments and likes.
 */
class TabConfigStrategy(private val owner: Any, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            5 -> {
                val fragment = owner as UserContentFragment
                tab.text = fragment.getString(
                    when (position) {
                        0 -> R.string.App_Post_24
                        1 -> R.string.App_Comment
                        else -> R.string.App_Liked
                    }
                )
            }
        }
    }
}
