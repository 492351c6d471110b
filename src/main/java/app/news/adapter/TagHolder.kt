/*
 * View holder for a text tag that keeps the binding and a callback taking the clicked view and the
 * tag string.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding

internal class TagHolder(
    val binding: FrameTextBinding,
    val onClickListener: Function2<View, String, Unit>
) : RecyclerView.ViewHolder(binding.root)
