/*
 * RecyclerView holder for a card list item; it keeps the binding and a click callback that takes
 * the view, an item and an optional tracking event.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardListItemBinding
import app.selnetix.TrackingEvent

class LocalServiceViewHolder(val binding: CardListItemBinding, val onClickListener: (View, Any?, TrackingEvent?) -> Unit): RecyclerView.ViewHolder(binding.root)
