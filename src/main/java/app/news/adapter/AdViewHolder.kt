/*
 * Holds an ad view for a list row; destroyCallback destroys the current ad and clears the
 * reference, so a second call does nothing.
 */
package app.news.adapter

import androidx.recyclerview.widget.RecyclerView
import adhelper.AdViewDestroyable
import app.binding.PairLinearBinding

class AdViewHolder(
    val binding:PairLinearBinding,
) : RecyclerView.ViewHolder(binding.leftLinear) {

    var ad: AdViewDestroyable? = null
    val destroyCallback: () -> Unit = {
        ad?.destroy()
        ad = null
    }
}
