/*
 * Declares an internal RecyclerView view holder type with no members of its own.
 */
package app.news.adapter

import androidx.recyclerview.widget.RecyclerView

internal class EmptyHolder protected constructor(): RecyclerView.ViewHolder(null!!)
