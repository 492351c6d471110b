/*
 * Renders a RecyclerView list of local-service cards, choosing what each row shows from the
 * runtime type of its model's data. Callers fill serviceList, which is also exposed as items, and
 * every row inflates the same card layout. onBindViewHolder switches between weather, service,
 * "more" and election entries. Each branch toggles the weather and more sub-views, sets the left
 * icon and attaches a debounced click handler. Clicks go to the constructor's callback with the
 * view, the data object and a TrackingEvent tag, so the caller handles navigation and tracking.
 */
package app.city

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardListItemBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.news.adapter.LocalServiceViewHolder
import app.ui.task.PictureLoadingDrawable
import app.util.NewsCoroutines
import app.util.setOnDebouncedClickListener
import json.GsonProvider
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.model.CommonMoreModel
import com.zaldatix.android.brivobex.model.LocalServiceModel
import com.zaldatix.android.brivobex.model.election.ElectionMenu
import com.zaldatix.android.brivobex.network.rsp.LocalService
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * The callback receives the clicked view, the bound data object and the tracking tag for that row
 * type.
 */
class LocalServiceAdapter(val onClickListener: (View, Any?, TrackingEvent?) -> Unit) :
    RecyclerView.Adapter<LocalServiceViewHolder>() {
    /**
     * Read by getItemCount and onBindViewHolder; the adapter never calls a notify method itself,
     * so whoever changes this list must do so.
     */
    val serviceList = ArrayList<LocalServiceModel>()

    /** serviceList under the name the feed adapter fills it by. */
    val items: ArrayList<LocalServiceModel> get() = serviceList


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalServiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_local_service, parent, false)

        // All rows share one layout, and the holder is also given the click callback.
        return LocalServiceViewHolder(CardListItemBinding.bind(view), onClickListener)
    }

    override fun getItemCount(): Int {
        return serviceList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LocalServiceViewHolder, position: Int) {
        val model = serviceList[position]
        holder.run {
            // Data of any other type falls through with no branch, so a recycled holder keeps the
            // visibility, icon and click listener from its previous row.
            when (val data = model.data) {
                is WeatherInfo -> {
                    binding.weatherView.visibility = View.VISIBLE
                    binding.moreView.visibility = View.GONE
                    val imageView = binding.leftIcon
                    // The load runs in a coroutine on NewsCoroutines.scope, so it can complete
                    // after this holder has been rebound to another position.
                    NewsCoroutines.scope.launch {
                        ImageLoader.with(imageView).load(data.resId).into(imageView)
                    }
                    binding.titleText.text = data.currentDate
                    // The max and min strings are joined with no separator, so any spacing or unit
                    // must already be part of them.
                    binding.subtitleText.text = "${data.maxTempStr}${data.minTempStr}"
                    // rightIcon gets the same resource as the left icon, but set directly rather
                    // than through the loader.
                    binding.rightIcon.setImageResource(data.resId)

                    binding.root.setOnDebouncedClickListener(View.OnClickListener {
                        onClickListener(it, data, TrackingEvent.CLICK_WEATHER)
                    })
                }
                is LocalService -> {
                    binding.weatherView.visibility = View.GONE
                    binding.moreView.visibility = View.GONE
                    val imageView = binding.leftIcon
                    val context = imageView.context
                    ImageLoader.with(imageView)
                        .load(data.icon)
                        .placeholder(PictureLoadingDrawable(context))
                        .into(imageView)
                    binding.root.setOnDebouncedClickListener(View.OnClickListener {
                        onClickListener(it, data, TrackingEvent.SERVICE)
                    })
                }
                is CommonMoreModel -> {
                    binding.weatherView.visibility = View.GONE
                    binding.moreView.visibility = View.VISIBLE
                    binding.leftIcon.setImageResource(R.drawable.bg_gradient_local_service_more)
                    binding.root.setOnDebouncedClickListener(View.OnClickListener {
                        onClickListener(it, data, TrackingEvent.MORE)
                    })
                }
                is ElectionMenu -> {
                    binding.weatherView.visibility = View.GONE
                    binding.moreView.visibility = View.GONE
                    // The stored auth JSON is read and parsed on every bind. If the read fails,
                    // authString stays empty, and any parse exception makes authModel null.
                    val authModel: AuthModel? = try {
                        var authString = ""
                        try {
                            val stored: String? = MMKV.defaultMMKV().decodeString("key_auth_model")
                            if (stored != null) {
                                authString = stored
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        GsonProvider.get().fromJson(authString, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    val electionFlag = authModel?.electionFlag
                    // Only the flag "US" selects an icon. A null model or any other flag leaves
                    // leftIcon untouched, so the row can show an image from an earlier bind.
                    val imageRes = if (electionFlag == "US") {
                        R.drawable.us_vote
                    } else {
                        null
                    }
                    if (imageRes != null) {
                        binding.leftIcon.setImageResource(imageRes)
                    }
                    binding.root.setOnDebouncedClickListener(View.OnClickListener {
                        onClickListener(it, data, TrackingEvent.ELECTION)
                    })
                }
            }
        }
    }
}
