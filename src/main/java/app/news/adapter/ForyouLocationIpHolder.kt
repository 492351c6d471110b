package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCityBinding
import app.binding.ForyouLocationIpDifferentBinding
import app.selnetix.TrackingEvent
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Row holder for a location item. Every click goes out through onClickLister with the bound item
 * and a tracking event.
 */
class ForyouLocationIpHolder(
    val binding: ForyouLocationIpDifferentBinding,
    val onClickLister: (
        View,
        Any?,
        TrackingEvent,
    ) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set when the row is bound. Clicks are ignored while it is null.
     */
    var item: NewsModel.ForyouLocationIpDifferentItem? = null

    init {
        // Registered once, not on each bind, so the listener reads whichever location is current
        // at click time.
        binding.llSearchCity.setOnDebouncedClickListener { view ->
            item?.let {
                onClickLister(
                    view,
                    it,
                    TrackingEvent.CLICK_LOCATION_SEARCH_CITY
                )
            }
        }
    }

    /**
     * Declared inner so each city row can reach the outer item when it is clicked.
     */
    inner class CityItemAdapter(val cityList: List<City>) :
        RecyclerView.Adapter<CityHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CityHolder {
            val binding = ItemCityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CityHolder(binding)
        }

        override fun onBindViewHolder(holder: CityHolder, position: Int) {
            val city = cityList[position]
            holder.bindUI(city)
        }

        override fun getItemCount(): Int {
            return cityList.size
        }
    }

    inner class CityHolder(
        val binding: ItemCityBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var city: City? = null

        init {
            // Sends Pair(item, city). Nothing is sent unless both are bound.
            binding.tagName.setOnDebouncedClickListener { view ->
                city?.let { c ->
                    item?.let {
                        onClickLister(
                            view,
                            Pair(it, c),
                            TrackingEvent.CLICK_LOCATION_HOT_CITY
                        )
                    }
                }
            }
        }

        fun bindUI(city: City) {
            // Stored so the listener set once in init reports the city currently shown.
            this.city = city
            binding.tagName.text = city.cityName
        }
    }
}
