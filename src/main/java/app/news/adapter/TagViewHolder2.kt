/*
 * RecyclerView holder for a material card; unlike the other holders here, its click callback takes
 * a non-null item and a non-null tracking event.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaterialCardBinding
import app.selnetix.TrackingEvent

class TagViewHolder2(val binding: MaterialCardBinding,
                     val onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
