/*
 * Row holder that keeps its context, its card binding and the callback that receives the clicked
 * view, the item and a tracking event.
 */
package app.news.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeCardBinding
import app.selnetix.TrackingEvent

class ListItemHolder(val context: Context, val binding: RelativeCardBinding, val onClickLister: Function3<View, Any, TrackingEvent, Unit>) : RecyclerView.ViewHolder(binding.root)
