/*
 * Holds a motion card binding and a source string for a RecyclerView row, with zero as the default
 * type.
 */
package app.news.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.MotionCardBinding

class SubBannerViewHolder(
    val binding: MotionCardBinding,
    val from: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
