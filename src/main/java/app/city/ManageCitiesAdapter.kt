/*
 * Shows a list of cities in one of two row styles, with followedCities as the backing list for
 * every row. setCities loads the list, and both addCity and a history row's add button change it
 * and set hasChanges. Follow rows pass clicks to FollowCityRemoveListener and FollowClickListener.
 * History rows report an event and pass the city to onCityChanged with true.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowCityItemBinding
import app.binding.HistoryCityItemBinding
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import java.util.ArrayList

class ManageCitiesAdapter(
    val context: Context,
    val showHistory: Boolean,
    val onCityChanged: ((FollowCityListItem, Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows' backing list: getItemCount returns its size and onBindViewHolder indexes into it
     * by position.
     */
    val followedCities = ArrayList<FollowCityListItem>()
    /**
     * Gets the same items as followedCities in setCities, and nothing else in this class changes
     * it afterwards, so it keeps the loaded list after rows are added or removed.
     */
    val allCities = ArrayList<FollowCityListItem>()
    /**
     * Set to true by addCity and by the history add button, and never reset in this class.
     */
    var hasChanges: Boolean = false

    /** onCityChanged under the name the click listeners call it by. */
    val onFollowClick: ((FollowCityListItem, Boolean) -> Unit)? get() = onCityChanged

    /**
     * Replaces both lists with the same items, so followedCities and allCities start out equal,
     * and duplicates in cities are kept.
     */
    fun setCities(cities: List<FollowCityListItem>) {
        followedCities.clear()
        followedCities.addAll(cities)
        allCities.clear()
        allCities.addAll(cities)
        notifyDataSetChanged()
    }

    /**
     * Returns a new list of the shown cities whose isRecommend is false, in display order.
     */
    fun getNonRecommendCities(): List<FollowCityListItem> =
        followedCities.filter { !it.isRecommend }
            .toList()

    /**
     * Skips a city that is already present by equality. For [A, B], addCity(C, true) gives [A, B,
     * C] and refreshes the list, while addCity(C, false) gives [C, A, B] with no notify call here.
     */
    fun addCity(city: FollowCityListItem, toFollowedList: Boolean) {
        if (city !in followedCities) {
            if (toFollowedList) {
                followedCities.add(followedCities.size, city)
            } else {
                followedCities.add(0, city)
            }
            hasChanges = true
            if (toFollowedList) {
                notifyDataSetChanged()
            }
        } else {
            city.toString()
        }
    }

    /**
     * viewType is ignored: showHistory picks one row layout for every position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (showHistory) {
            val binding = HistoryCityItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_local_history_follow_city, parent, false)
            )
            return HistoryCityViewHolder(binding)
        } else {
            val binding = FollowCityItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_local_follow_city, parent, false)
            )
            return FollowCityViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowCityViewHolder) {
            val city = followedCities[position]
            val binding = holder.binding
            binding.cityName.text = city.getFullDisplayName()
            NewsUiUtils.setOnDebouncedClickListener(
                binding.actionRemove,
                FollowCityRemoveListener(this, city)
            )
            NewsUiUtils.setOnDebouncedClickListener(
                binding.root,
                FollowClickListener(this, city)
            )
        } else if (holder is HistoryCityViewHolder) {
            val city = followedCities[position]
            val binding = holder.binding
            binding.cityName.text = city.getFullDisplayName()
            if (city.isRecommend) {
                binding.iconStart.setImageResource(R.drawable.icon_location)
            } else {
                binding.iconStart.setImageResource(R.drawable.history)
            }

            // Order matters here: the event name is chosen from isRecommend before that flag is
            // cleared, and onCityChanged then gets the city already removed from the list with
            // isRecommend false.
            NewsUiUtils.setOnDebouncedClickListener(binding.actionAdd) {
                hasChanges = true
                followedCities.remove(city)
                if (city.isRecommend) {
                    UpEventHelper.reportSimpleEvent("ManageCities_RecommendedClick")
                } else {
                    UpEventHelper.reportSimpleEvent("ManageCities_FollowedAgainClick")
                }
                city.isRecommend = false
                onCityChanged?.invoke(city, true)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = followedCities.size

    inner class FollowCityViewHolder(
        val binding: FollowCityItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class HistoryCityViewHolder(
        val binding: HistoryCityItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
