/*
 * A view holder type with no binding or callbacks of its own.
 */
package app.news.adapter

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)
