/*
 * Binds one media tab. The tab at selectedPosition gets the selected background and text color,
 * and the model type picks the icon and label. A ModelClickListener carrying the tab and its
 * position is then set on the root.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextItemBinding
import app.lifecycle.ImageLoader
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.MediaDetailModel

class TopTabViewHolder(
    val binding: ImageTextItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        tab: MediaDetailModel,
        position: Int,
        selectedPosition: Int,
        onClickListener: Function3<View, Any, Int, Unit>,
    ){
      // Selection is compared by position, so both the old and the new selected positions must be
      // rebound when the selection moves.
      if(position==selectedPosition){
          binding.root.setBackgroundResource(R.drawable.bg_tag_black_selected)
          binding.text.setTextColor(binding.text.context.getColor(R.color.weather_txt))
        }else{
            binding.root.setBackgroundResource(R.drawable.bg_tag_c3_stroke)
            binding.text.setTextColor(binding.text.context.getColor(R.color.t1))
        }
        when(tab){
            is MediaDetailModel.MediaHeaderItem ->{
               // Media headers load the media icon from its URL, using a loading placeholder, and
               // show the media name.
               ImageLoader.with(binding.image).load(tab.newsMedia.iconUrl).placeholder(R.drawable.small_news_loading).into(binding.image)
               binding.text.text=tab.newsMedia.mediaName
            }
            is MediaDetailModel.TimeTrendsItem -> {
                binding.image.setImageResource(R.drawable.ic_logo)
                binding.text.text = binding.root.context.getString(R.string.App_Trend_Latest)
            }
            else -> {
                binding.image.setImageResource(R.drawable.ic_logo)
                binding.text.text=binding.root.context.getString(R.string.App_Top_News)
            }

        }
        // A new listener is set on every bind, so a recycled view reports its current tab and
        // position.
        binding.root.setOnClickListener(ModelClickListener(onClickListener,tab,position))
    }
}
