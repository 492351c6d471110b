/*
 * RecyclerView view holder for one top-category label, whose item view is the text view itself.
 * updateColors swaps both colors: t1 text on c1 when selected, t2 on c2 otherwise.
 * updateBackground keeps the text at t2 and swaps only a background drawable.
 */
package app.news.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

class TopCategoryAdapter(
    val context:Context,
    val binding: SingleTextBinding,
    val onClickListener: Function2<Int, NewsTopCategory, Unit>
) :
    RecyclerView.ViewHolder(binding.text)
{
    fun updateColors(selected:Boolean)
    {
        if(selected){
            binding.text.setTextColor(ContextCompat.getColor(context, R.color.t1))
            binding.text.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.c1
                )
            )
        } else {
            binding.text.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t2
                )
            )
            binding.text.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.c2
                )
            )
        }
    }
    /**
     * Unlike updateColors, this sets a drawable background, which replaces any plain color set
     * earlier by updateColors.
     */
    fun updateBackground(selected:Boolean)
    {
        binding.text.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.t2
            )
        )
        if (!selected) {
            binding.text.setBackgroundResource(R.drawable.ic_shape_discovery_1)
        } else {
            binding.text.setBackgroundResource(R.drawable.ic_shape_discovery_2)
        }
    }
}
