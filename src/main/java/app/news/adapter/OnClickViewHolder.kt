/*
 * RecyclerView holder for a linear list binding; its click callback accepts a nullable item and a
 * nullable tracking event.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearListBinding
import app.selnetix.TrackingEvent

class OnClickViewHolder(val binding: LinearListBinding,
                        val onClickLister: (View, Any?, TrackingEvent?) -> Unit
) : RecyclerView.ViewHolder(binding.root)
