package mk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.net.errors.UserSession
import app.newscontent.UserReactionAndPostFragment
import com.zaldatix.android.brivobex.R
import news.top.TopNewsFragment

/**
 * The three pages of the Me tab: 0 top news, 1 the user's reactions (comments and replies),
 * 2 the user's posts. The tab labels take [fragments] in reverse order (see MeFragment).
 */
class MeViewPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(manager, lifecycle) {

    companion object {
        /** Label and key of each page, in reverse page order. */
        val fragments = listOf(
            R.string.App_Post_24 to "post",
            R.string.App_Me_Reaction to "reaction",
            R.string.App_Top_News to "top_news",
        )
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        val userId = UserSession.currentUser?.id ?: 0L
        return when (position) {
            0 -> TopNewsFragment.newInstance("Me", true)
            1 -> UserReactionAndPostFragment.newInstance(UserReactionAndPostFragment.DEFAULT_TYPE, userId)
            else -> UserReactionAndPostFragment.newInstance(UserReactionAndPostFragment.SHOW_POSTS, userId)
        }
    }
}
