/*
 * Feeds ViewPager2 one TopicFragment per entry in the host's topics list. It reads that list live
 * for both the page count and page creation.
 */
package app.cards

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.topic.TopicFragment

class TopicPagerAdapter(
    private val host: TopicMainFragment, fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // position must fall within host.topics, and the topic is read when the page is created.
        val topic = host.topics[position]
        return TopicFragment().apply { topicName = topic }
    }

    override fun getItemCount(): Int = host.topics.size
}
