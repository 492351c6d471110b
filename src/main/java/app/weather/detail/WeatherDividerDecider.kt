package app.weather.detail

import com.zaldatix.android.brivobex.model.SmallNews
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import decor.DividerDecoration

class WeatherDividerDecider(
    private val activity: WeatherDetailActivity
) : DividerDecoration.PositionFilter {

    // A divider is drawn unless the item at the position says otherwise
    override fun accepts(position: Int): Boolean {
        // A missing adapter, list or item, or a null answer, still draws a divider; an item that
        // is not SmallNews throws.
        return (activity.listAdapter?.currentList?.get(position) as SmallNews?)
            ?.checkDrawDivider() != false
    }
}
