/*
 * Lists topic strings from topicsData, and on a tap reports the row's topic with the
 * CITY_TOPIC_CLICK event through onClickLister.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTopicsBinding
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

class TopicsAdapter(val onClickLister: (View, Any, TrackingEvent) -> Unit) :
    RecyclerView.Adapter<TopicsAdapter.TopicViewHolder>() {

    /**
     * Callers fill this list and the adapter never changes it, so callers must notify the adapter
     * after editing it.
     */
    val topicsData = arrayListOf<String>()

    class TopicViewHolder(
        val binding: ItemTopicsBinding,
        val onClickLister: (View, Any, TrackingEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.binding.run {
            val topic = topicsData[position]
            topicName.text = topic

            // The listener captures this bind's topic, so a reused row reports the topic it
            // currently shows.
            NewsUiUtils.setOnDebouncedClickListener(root) { view ->
                holder.onClickLister.invoke(
                    view, topic, TrackingEvent.CITY_TOPIC_CLICK
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        // Inflated without attaching to the parent, because RecyclerView attaches rows itself.
        val binding = ItemTopicsBinding.bind(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_topics, parent, false)
        )

        return TopicViewHolder(binding, onClickLister)
    }

    override fun getItemCount(): Int {
        return topicsData.size
    }
}
